/*
 * Logs that an events send failed for lack of a network connection.
 */
package app.events.sender

import logging.AppLogger

internal object NoNetworkLogger : () -> Unit {
  override fun invoke() {
    AppLogger.log("Failed to send the events because there is no network connection")
  }
}
