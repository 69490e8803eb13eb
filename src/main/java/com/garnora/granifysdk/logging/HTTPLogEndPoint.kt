/*
 * Sends each log entry to a LogQueuer, together with a text block naming the calling function and
 * line and the current thread's stack, instead of writing it directly.
 */
package com.garnora.granifysdk.logging

import com.garnora.granifysdk.requests.matching.log.LogQueuer
import kotlinx.serialization.json.JsonElement

internal class HTTPLogEndPoint(override var threshold: Level, private val logQueuer: LogQueuer) : LogEndPoint {
    private fun stackTrace(function: String, line: Int): String {
        // The first five frames of the current thread's trace are dropped, and each remaining
        // frame goes on its own line.
        return "log sent from line $line in function: $function \nFull stack trace: \n" +
            Thread.currentThread().stackTrace.drop(5).joinToString("\n")
    }

    override fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, custom: Map<String, JsonElement>?) {
        logQueuer.queueRequest(
            message,
            logLevel,
            stackTrace(function, line),
            source,
            custom
        )
    }
}
