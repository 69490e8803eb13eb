/*
 * Sends each message to Android's logcat under the given label, with the priority chosen by the
 * log type; when a throwable is passed, its top stack frame's file name, method name and line
 * number are appended after a comma.
 */
package com.melrifen.styliticsdata.logger

import android.util.Log

internal object ConsoleLogger : ILogger {

    override fun log(message: String, logType: LogType, label: String, e: Throwable?) {
        Log.println(getAndroidLogPriority(logType), label, formatMessage(message, e))
    }

    private fun formatMessage(message: String, e: Throwable?): String {
        if (e == null) return message
        return "$message, ${e.stackTraceString}"
    }

    private val Throwable.stackTraceString: String
        get() {
            val firstStackFragment = stackTrace[0]
            return "FileName: ${firstStackFragment.fileName}, " +
                    "MethodName: ${firstStackFragment.methodName}, " +
                    "LineNumber: ${firstStackFragment.lineNumber}"
        }

    private fun getAndroidLogPriority(type: LogType): Int {
        // The when lists both LogType values without an else branch, so a new enum value needs its
        // own mapping here.
        return when (type) {
            LogType.DEBUG -> Log.DEBUG
            LogType.ERROR -> Log.ERROR
        }
    }
}
