// Stand-in for the Embrace Android SDK's span type (io.embrace:embrace-android-sdk): only the
// members app/util/EmbraceLogger calls.
package io.embrace.android.embracesdk.spans

interface EmbraceSpan {
    fun addEvent(name: String): Boolean
    fun addAttribute(key: String, value: String): Boolean
    fun stop(): Boolean
}
