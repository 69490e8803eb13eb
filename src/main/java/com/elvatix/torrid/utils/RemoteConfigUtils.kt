package com.elvatix.torrid.utils

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.MaintenanceConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Firebase Remote Config: the fallback when the storefront's own remote config can't be loaded,
 * and the maintenance switch (a JSON value, empty when the app is not under maintenance).
 */
object RemoteConfigUtils {

    private const val MAINTENANCE_KEY = "maintenance_config"

    /** Fetches and activates the config; answers whether that worked (false without Firebase). */
    fun initialize(onComplete: (Boolean) -> Unit) {
        val config = try {
            FirebaseRemoteConfig.getInstance()
        } catch (e: IllegalStateException) {
            onComplete(false)
            return
        }
        config.fetchAndActivate().addOnCompleteListener { onComplete(it.isSuccessful) }
    }

    /** Loads the maintenance switch into [MyApplication.maintenanceConfig], then answers as [initialize]. */
    fun fetchMaintenanceConfig(onComplete: (Boolean) -> Unit) {
        initialize { success ->
            if (success) {
                val json = FirebaseRemoteConfig.getInstance().getString(MAINTENANCE_KEY)
                MyApplication.maintenanceConfig =
                    if (json.isBlank()) null else runCatching { Gson().fromJson(json, MaintenanceConfigModel::class.java) }.getOrNull()
            }
            onComplete(success)
        }
    }
}
