package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.repository.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the device details once the SDK is configured, and again with the UX SDK's widget
 * settings when a widget is first shown.
 */
internal object DeviceMetricsManager : IUUIDGenerator {

    fun sendDeviceMetrics(uxParameters: Map<String, Any?>? = null) {
        val params = mutableMapOf<String, Any?>(
            "client" to ConfigManager.clientName(),
            "sdk" to (if (uxParameters == null) SDK.DATA else SDK.UX).value,
            "sdk_version_name" to "1.7.2",
            "device_details" to DeviceUtility.deviceDetails(),
            "uuid" to getUUID()
        )
        uxParameters?.let { params.putAll(it) }
        CoroutineScope(Dispatchers.IO).launch {
            Repository.deviceMetrics(params) {}
        }
    }
}
