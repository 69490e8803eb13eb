// Stand-in for the Embrace Android SDK's web view hook (io.embrace:embrace-android-sdk), which no
// registry here serves and whose Gradle plugin adds these calls: the page start goes to logcat.
package io.embrace.android.embracesdk.internal.instrumentation.bytecode

import android.util.Log

object WebViewClientBytecodeEntrypoint {

    @JvmStatic
    fun onPageStarted(url: String?) {
        Log.d("Embrace", "web view page started: $url")
    }
}
