/*
 * Logger is a process-wide logger that starts with only a console endpoint at DEBUG.
 * configureLogEndpoints later sets that endpoint's threshold from site configuration and appends
 * an HTTP endpoint. Each write filters the endpoints by threshold under a read lock, builds the
 * message lazily and takes the function and line from a fixed frame of the caller's stack.
 */
package com.garnora.granifysdk.logging

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.log.LogQueuer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

object Logger {
    private val consoleEndPoint = ConsoleEndPoint(Level.DEBUG)
    /**
     * Changed only in configureLogEndpoints under the write lock, while writes read it under the
     * read lock.
     */
    var endpoints: ArrayList<LogEndPoint> = arrayListOf(consoleEndPoint)
    var lock: ReentrantReadWriteLock = getLock()

    fun write(message: String, logLevel: Level, custom: Map<String, JsonElement>? = null, source: LogSource = LogSource.ANDROID) {
        // Frame of the code that called the logger
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        writeToApplicableEndpoints({ message }, logLevel, stackTraceElement, source, custom)
    }

    fun write(messageBuilder: () -> String, logLevel: Level, custom: Map<String, JsonElement>? = null) {
        // The fixed index assumes a set call depth, so wrapping this call in another function
        // shifts which frame is reported.
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        writeToApplicableEndpoints(messageBuilder, logLevel, stackTraceElement, LogSource.ANDROID, custom)
    }

    private fun createHTTPLogEndpoint(sdkConfiguration: SDKConfiguration, stateObj: State, requester: VolleyRequester): HTTPLogEndPoint {
        val logQueuer = LogQueuer(sdkConfiguration, stateObj, requester)
        val level = sdkConfiguration.siteConfiguration.httpLogLevel
        return HTTPLogEndPoint(level, logQueuer)
    }

    private fun writeToApplicableEndpoints(message: () -> String, logLevel: Level, stackTraceElement: StackTraceElement, source: LogSource, custom: Map<String, JsonElement>? = null) {
        lock.read {
            // The message builder runs only if at least one endpoint passes, and then only once
            // for all of them, so filtered-out entries cost no string building.
            val foundEndPoints = endpoints.filter { it.thresholdMet(logLevel) }
            if (foundEndPoints.isNotEmpty()) {
                val message = message()
                // For example "com.app.Foo:bar", which ConsoleEndPoint then joins with the line
                // number.
                val function = stackTraceElement.className + ":" + stackTraceElement.methodName
                val line = stackTraceElement.lineNumber
                for (endpoint in foundEndPoints) {
                    endpoint.write(message, logLevel, function, line, source, custom)
                }
            }
        }
    }

    /**
     * Writes straight to the console endpoint without checking its threshold or taking the lock.
     */
    fun writeToConsole(message: String, level: Level = Level.DEBUG, function: String? = null) {
        val lastEntry = Thread.currentThread().stackTrace[4]
        consoleEndPoint.write(message, level, lastEntry.className + ":" + lastEntry.methodName, lastEntry.lineNumber, LogSource.ANDROID)
    }

    internal fun configureLogEndpoints(sdkConfig: SDKConfiguration, state: State, volleyRequester: VolleyRequester) {
        // The HTTP endpoint is created before the write lock is taken, so building it does not
        // block concurrent logging.
        val httpLogger = createHTTPLogEndpoint(sdkConfig, state, volleyRequester)
        lock.writeLock().withLock {
            // first throws if no ConsoleEndPoint is present; the initial list holds one. Each call
            // appends another HTTP endpoint.
            val consoleEndPoint = this.endpoints.first { it is ConsoleEndPoint }
            consoleEndPoint.threshold = sdkConfig.siteConfiguration.consoleLogLevel
            this.endpoints.add(httpLogger)
        }
    }

    internal fun getLock(): ReentrantReadWriteLock {
        // Passing true makes the lock fair, granting it in roughly arrival order.
        return ReentrantReadWriteLock(true)
    }
}
