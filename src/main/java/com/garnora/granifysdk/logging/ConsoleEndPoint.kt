/*
 * Builds a tag from the log source, calling function and line, then passes the tag and message to
 * a per-level dispatch in which no level produces output.
 */
package com.garnora.granifysdk.logging

import kotlinx.serialization.json.JsonElement

open class ConsoleEndPoint(override var threshold: Level) : LogEndPoint {
    // No console output is produced for any level.
    private fun androidLog(level: Level, source: String, message: String) {
        when (level) {
            Level.DEBUG -> Unit
            Level.INFO -> Unit
            Level.CALL -> Unit
            Level.WARN -> Unit
            Level.ERROR -> Unit
            Level.CRITICAL -> Unit
            Level.DISABLED -> return
        }
    }

    override fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, custom: Map<String, JsonElement>?) {
        val tag = when (source) {
            LogSource.ANDROID -> "[Granify] [" + function + ":" + line + "]"
            else -> "[Granify] [" + source.tag + "] [" + function + ":" + line + "]"
        }
        androidLog(logLevel, tag, message)
    }
}
