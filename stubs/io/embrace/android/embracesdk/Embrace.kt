// Stand-in for the Embrace Android SDK (io.embrace:embrace-android-sdk), which no registry here
// serves: only the calls app/util/EmbraceLogger makes. Messages and session properties go to logcat.
package io.embrace.android.embracesdk

import android.content.Context
import android.util.Log
import io.embrace.android.embracesdk.spans.EmbraceSpan

class Embrace private constructor() {

    private val sessionProperties = HashMap<String, String>()
    private var started = false

    fun start(context: Context) {
        started = true
    }

    fun logMessage(message: String, severity: Severity, properties: Map<String, Any>?) {
        if (started) Log.println(severity.priority, TAG, "$message ${properties.orEmpty()}")
    }

    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean {
        sessionProperties[key] = value
        return true
    }

    fun setUserIdentifier(userId: String?) {
        userId?.let { sessionProperties["userId"] = it }
    }

    /** A started span, or null before the SDK is started. */
    fun startSpan(name: String): EmbraceSpan? = if (started) LoggedSpan(name) else null

    private class LoggedSpan(private val name: String) : EmbraceSpan {
        private val startedAt = System.currentTimeMillis()
        override fun addEvent(name: String): Boolean = true
        override fun addAttribute(key: String, value: String): Boolean = true
        override fun stop(): Boolean {
            Log.i(TAG, "span $name took ${System.currentTimeMillis() - startedAt} ms")
            return true
        }
    }

    companion object {
        private const val TAG = "Embrace"
        private val instance = Embrace()

        @JvmStatic
        fun getInstance(): Embrace = instance
    }
}

enum class Severity(val priority: Int) { INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR) }
