// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). The config
// is a flat JSON object of string values, fetched from the URL in the system property
// `firebase.remoteconfig.url` (a server on this machine); without that setting a fetch fails, as it
// does on a device without Firebase.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import java.net.URL

class FirebaseRemoteConfig private constructor() {

    private val active = HashMap<String, String>()

    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        val url = System.getProperty("firebase.remoteconfig.url")
        if (url.isNullOrBlank()) {
            source.setException(IllegalStateException("Remote Config has no server"))
            return source.task
        }
        Thread {
            try {
                val json = JSONObject(URL(url).readText())
                synchronized(active) {
                    active.clear()
                    json.keys().forEach { active[it] = json.get(it).toString() }
                }
                source.setResult(true)
            } catch (e: Exception) {
                source.setException(e)
            }
        }.start()
        return source.task
    }

    fun getString(key: String): String = synchronized(active) { active[key] ?: "" }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
