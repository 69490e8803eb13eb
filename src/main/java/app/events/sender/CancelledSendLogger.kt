/*
 * Logs that a flush for the given reason was skipped because events are already being sent.
 */
package app.events.sender

import event.model.FlushReason
import logging.AppLogger

internal class CancelledSendLogger(
  private val reason: FlushReason,
) : () -> Unit {
  override fun invoke() {
    AppLogger.log("Cancelled ${reason.reason}, events are already sending")
  }
}
