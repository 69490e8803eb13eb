/*
 * Writes each reported throwable as an ERROR-severity error log through CaptureDataSource's
 * capture path, built with a ContentSlot whose lambda yields 10.
 */
package errorlog

import datasource.CaptureDataSource
import datasource.captureCondition
import io.embrace.android.embracesdk.Severity
import limits.ContentSlot
import logging.InternalLogger
import logging.LogEventType
import logwriter.LogWriter
import schema.SchemaType

internal class ExceptionLogger(
    logWriter: LogWriter,
    logger: InternalLogger
) : CaptureDataSource(logWriter, logger, ContentSlot { 10 }),
    ErrorLogger {
    override fun logThrowable(type: LogEventType, throwable: Throwable) {
        captureData(captureCondition()) {
            // The message is empty; the throwable itself travels inside the ErrorLog schema.
            log(SchemaType.ErrorLog(throwable), Severity.ERROR, "", true)
        }
    }
}
