/*
 * Keeps the SDK configuration and the Application in process-wide companion state, set by
 * initializeConfig and read by the getters. While no config is set, the getters fall back to
 * defaults: a 60-second timeout, the production hosts, an empty client name and debug logs off.
 * handleIfDifferentClient compares the current client name with the one saved in shared
 * preferences and wipes stored data when they differ.
 */
package com.melrifen.styliticsdata.config

import android.app.Application
import android.content.Context
import com.melrifen.styliticsdata.datastore.StoredDataManager
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.melrifen.styliticsdata.util.SharedPrefUtil
import com.melrifen.styliticsdata.util.toEncryptedValue

class ConfigManager {

    companion object {
        private var config: MelrifenConfig? = null
        private var application: Application? = null

        /**
         * Throws instead of returning null when no Application has been given, so initializeConfig
         * must run before any caller needs a context.
         */
        fun context(): Context? {
            if (application == null)
                throw RuntimeException("Application context is required, please initialise it using MelrifenData.configure(this) method.")
            return application?.applicationContext
        }

        fun locale(): String? = config?.locale

        fun customerProfileId(): String? = config?.customerProfileId?.toEncryptedValue()

        fun isConfigured() = config != null

        fun timeoutInSecs() = config?.timeout ?: 60L

        fun deviceMetricsHost() = "device-metrics.example"

        fun trackingApisHost() = (config?.trackingApisHost?.let { TrackingApisHost.host(it) })
            ?: TrackingApisHost.host(TrackingApisHost.Production)

        fun dataApisHost() = (config?.dataApisHost?.let { DataApisHost.host(it) })
            ?: DataApisHost.host(DataApisHost.Production)

        fun clientName(): String = config?.clientName.orEmpty()

        fun enableDebugLogs() = config?.enableDebugLogs ?: false

        /**
         * Replaces both fields together, so omitting the application resets it to null and makes
         * context() throw.
         */
        fun initializeConfig(config: MelrifenConfig?, application: Application? = null) {
            this.config = config
            this.application = application
        }

        /**
         * Does nothing while config is null, since the update goes through a safe call.
         */
        fun updateCustomerProfileId(customerProfileId: String?) {
            config?.customerProfileId = customerProfileId
        }

        fun updateLocale(locale: String?) {
            config?.locale = locale
        }

        /**
         * Example: saved name "a" and current name "b" delete all stored data and then save "b",
         * so a repeat call finds a match and does nothing.
         */
        fun handleIfDifferentClient() {
            val currentClientName = clientName()
            if (SharedPrefUtil.getClientName("client") != currentClientName) {
                StoredDataManager().deleteAllData()
                SharedPrefUtil.saveClientName("client", currentClientName)
            }
        }
    }

    fun clearConfig() {
        config = null
    }

}
