/*
 * Two log severities, which ConsoleLogger maps to Android log priorities.
 */
package com.melrifen.styliticsdata.logger

internal enum class LogType {
    DEBUG,
    ERROR
}
