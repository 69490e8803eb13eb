package com.melrifen.styliticsdata.logger

/**
 * Single sink behind Logger, so debug output can be switched off by leaving it null.
 */
internal interface ILogger {
    /**
     * Performs the logging on the message with the given LogType & with the given label
     */
    fun log(message: String, logType: LogType, label: String = "MelrifenData", throwable: Throwable? = null)
}
