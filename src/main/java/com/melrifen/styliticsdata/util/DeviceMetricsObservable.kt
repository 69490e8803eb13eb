package com.melrifen.styliticsdata.util

/**
 * Where the UX SDK hands its widget settings to the data SDK's device metrics.
 */
object DeviceMetricsObservable {

    fun configureUXSDKDeviceMetrics(uxParameters: Map<String, Any?>) {
        DeviceMetricsManager.sendDeviceMetrics(uxParameters)
    }
}
