/*
 * Records uncaught exceptions as stack-trace text in shared preferences and posts them to the
 * crash endpoint through MelrifenData.crashes. initialize puts HandleUncaughtException in front of
 * the existing default handler. The stored log links the steps: handleCrash writes it before
 * sending, a failed send re-reads it for one delayed retry, success clears it, and a later
 * initialize resends any log left over.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.network.NetworkResponse
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object MelrifenCrashLogger : IUUIDGenerator {
    internal class HandleUncaughtException(
        private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            try {
                handleCrash(throwable)
            } finally {
                // Called from finally so the previous handler still receives the crash even if
                // logging it throws.
                uncaughtExceptionHandler?.uncaughtException(thread, throwable)
            }
        }
    }

    /**
     * Prevents a second install, which would wrap the earlier instance and report each crash
     * twice.
     */
    private var isInitialized = false

    /**
     * Only ever incremented, never reset here, so at most one retry is scheduled per process.
     */
    private var retryCount = 0

    private const val maxRetryCount = 1

    private fun handleCrash(e: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val crashLog = sw.toString()
        // Saved before sending so the log is still there for a retry or the next initialize.
        SharedPrefUtil.saveCrashLog("crash_log", crashLog)
        sendCrashReportToServer(crashLog)
    }

    private fun retryApiCall() {
        if (retryCount < maxRetryCount) {
            retryCount++
            CoroutineScope(Dispatchers.IO).launch {
                delay(30000) // 30 seconds in milliseconds
                // Re-reads the stored log rather than reusing the argument, so nothing is sent if
                // a success already cleared it.
                SharedPrefUtil.getCrashLog("crash_log")?.let { crashLog -> sendCrashReportToServer(crashLog) }
            }
        }
    }

    private fun sendCrashReportToServer(stacktrace: String) {
        val requestInfo = SharedPrefUtil.getRequestInfo("request_info")
        val deviceDetails = DeviceUtility.deviceDetails()
        val requestURL = SharedPrefUtil.getUrl("request_url")
        val params = mutableMapOf<String, Any>(
            "sdk_version_name" to "1.7.2",
            "device_details" to deviceDetails
        )

        // Stored request info gets the stored URL under "url"; without request info a map holding
        // only the URL is sent, and with neither the key is left out.
        requestInfo?.apply {
            requestURL.notNull {
                this.update("url", it)
            }
            params["request_info"] = this
        }.ifNull {
            requestURL.notNull {
                params["request_info"] = mapOf("url" to it)
            }
        }


        // Add exception details
        params["stacktrace"] = stacktrace
        params["uuid"] = getUUID()

        // Make an API call
        CoroutineScope(Dispatchers.IO).launch {
            MelrifenData.crashes(params) { response ->
                when (response) {
                    is NetworkResponse.Success -> SharedPrefUtil.clearCrashLogger()
                    is NetworkResponse.ApiError -> retryApiCall()
                    is NetworkResponse.NetworkError -> retryApiCall()
                    else -> {}
                }
            }
        }
    }

    fun initialize() {
        // With do-not-track on, no handler is installed and pending logs are not sent.
        if (!isInitialized && !DoNotTrackManager.isDoNotTrackEnabled()) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            val handleUncaughtException = HandleUncaughtException(defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(handleUncaughtException)
            isInitialized = true

            // Fire pending crashes if any
            SharedPrefUtil.getCrashLog("crash_log")?.let { crashLog -> sendCrashReportToServer(crashLog) }
        }
    }
}
