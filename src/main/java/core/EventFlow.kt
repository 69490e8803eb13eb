package core

import app.util.EmbraceLogger

/** Logs the named steps of a screen's flow, each with the screen it came from. */
object EventFlow {
    fun logEvent(event: String, source: String) = EmbraceLogger.logInfo(event, mapOf("source" to source))
}
