/*
 * Reads and writes this SDK's values in a private preferences file, with request info kept as Gson
 * JSON. The file is opened once, when the object is first used. If ConfigManager has no context at
 * that moment, every write is skipped for the object's lifetime. Every read then returns null, or
 * false for booleans. Writes are committed with apply, so they finish asynchronously.
 */
package com.melrifen.styliticsdata.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrifen.styliticsdata.config.ConfigManager

internal object SharedPrefUtil {
    private val sharedData = ConfigManager.context()
        ?.getSharedPreferences("SHARED_PREFERENCE", Context.MODE_PRIVATE)

    fun saveToPrefs(key: String, value: String) {
        val editor = sharedData?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    fun saveToPrefs(key: String, value: Boolean) {
        val editor = sharedData?.edit()
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    fun clearCrashLogger() {
        removeKeyValuePair(
            listOf(
                "crash_log",
                "request_info",
                "request_url"
            )
        )
    }

    fun getBooleanFromPrefs(key: String): Boolean =
        sharedData?.getBoolean(key, false) ?: false

    /**
     * A missing key gives "" here and in getFromPrefs, but null in getCrashLog and getUrl, whose
     * callers check for null.
     */
    fun getClientName(key: String): String? =
        sharedData?.getString(key, "")

    fun getCrashLog(key: String): String? =
        sharedData?.getString(key, null)

    fun getFromPrefs(key: String): String? =
        sharedData?.getString(key, "")

    fun getRequestInfo(key: String): MutableMap<String, Any>? {
        val requestInfoData = sharedData?.getString(key, null)
        val type = object : TypeToken<MutableMap<String, Any>>() {}.type
        // Gson returns null when nothing is stored, and numbers inside the map come back as
        // Double.
        return gson.fromJson(requestInfoData, type)
    }

    fun getUrl(key: String): String? =
        sharedData?.getString(key, null)

    fun removeKeyValuePair(keys: List<String>) {
        // Each key is removed through its own editor and apply.
        keys.map {
            val editor = sharedData?.edit()
            editor?.remove(it)
            editor?.apply()
        }
    }

    fun saveClientName(key: String, clientName: String) {
        val editor = sharedData?.edit()
        editor?.putString(key, clientName)
        editor?.apply()
    }

    fun saveCrashLog(key: String, crashLog: String) {
        val editor = sharedData?.edit()
        editor?.putString(key, crashLog)
        editor?.apply()
    }

    fun saveRequestInfo(key: String, requestInfo: Map<String, Any>) {
        val editor = sharedData?.edit()
        editor?.putString(key, gson.toJson(requestInfo))
        editor?.apply()
    }

    fun saveUrl(key: String, url: String) {
        val editor = sharedData?.edit()
        editor?.putString(key, url)
        editor?.apply()
    }

    private val gson: Gson = Gson()
}
