/*
 * Logs, deletes the sent events, then clears the sending flag so SendLockAcquirer can succeed
 * again.
 */
package app.events.sender

import flags.FlagStore
import events.EventManager
import logging.AppLogger

internal class EventsSentHandler(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    AppLogger.log("Events sent, sent events deleted")
    eventManager.clearSentEvents()
    FlagStore.FlagHolder.sendingFlag.set(false)
  }
}
