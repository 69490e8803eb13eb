/*
 * Clears sent events only and leaves the sending flag untouched, unlike EventsSentHandler.
 */
package app.events.sender

import events.EventManager

internal class SentEventsClearer(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    eventManager.clearSentEvents()
  }
}
