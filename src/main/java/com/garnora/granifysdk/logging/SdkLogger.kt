/*
 * Forwards logs to Logger.write with an explicit source, such as a React Native layer.
 */
package com.garnora.granifysdk.logging

object SdkLogger {
    fun write(log: String, level: Level, source: LogSource) {
        Logger.write(log, level, source = source)
    }
}
