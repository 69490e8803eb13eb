package com.melrifen.styliticsdata.logger

import com.melrifen.styliticsdata.config.ConfigManager

internal object Logger {

    @JvmField
    internal val logger: ILogger? = if (ConfigManager.enableDebugLogs()) {
        ConsoleLogger
    } else {
        null
    }

    /**
     * Logs the message with [LogType.DEBUG]
     * @param label optional label with which the logs should be processed. Defaults to class name
     * @param e optional exception with the log message
     * @param message produces message to be logged.
     */
    inline fun debug(
        e: Throwable? = null,
        label: String? = null,
        message: () -> Any?
    ): Unit? {
        // Returning before message() runs means the lambda, and any string building in it, costs
        // nothing when logging is off.
        logger ?: return null
        return log(logger, label, message(), e ,LogType.DEBUG)
    }

    /**
     * Logs the message with [LogType.ERROR]
     * @param label optional label with which the logs should be processed. Defaults to class name
     * @param e optional exception with the log message
     * @param message produces message to be logged.
     */
    inline fun error(
        e: Throwable? = null,
        label: String? = null,
        message: () -> Any?
    ): Unit? {
        logger ?: return null
        return log(logger, label, message(), e, LogType.ERROR)
    }

    /**
     * Public so the inline functions above can call it from other call sites.
     */
    fun log(logger: ILogger, label: String?, message: Any?, e: Throwable?, type: LogType) {
        logger.log(
            message.toString(),
            type,
            label ?: getLabelFromStack(),
            e
        )
    }

    /**
     * Gets a label from the first stack trace element outside this logger if none was provided
     */
    private fun getLabelFromStack(): String {
        // Frames belonging to Logger itself are skipped, so the label is the caller's class.
        return Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }?.let {
            createStackElementLabel(it)
        } ?: "Unknown"
    }

    /**
     * Builds a log label from a stack trace element.
     *
     * @param element Stack trace element.
     * @return The class name without its package.
     */
    private fun createStackElementLabel(element: StackTraceElement): String {
        return element.className.substringAfterLast(".")
    }
}
