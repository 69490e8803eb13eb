/*
 * Logs that events were not sent because the contact is not registered.
 */
package app.events.sender

import logging.AppLogger

internal object NotRegisteredLogger : () -> Unit {
  override fun invoke() {
    AppLogger.log("Failed to send events because the contact is not registered")
  }
}
