/*
 * Loads cached events through the event manager and passes them to a CachedEventsProcessor that
 * carries this loader's flush reason.
 */
package app.events.sender

import event.model.FlushReason
import events.EventManager

internal class CachedEventsLoader(
  private val eventManager: EventManager,
  private val flushReason: FlushReason,
) : () -> Unit {
  override fun invoke() {
    eventManager.loadCachedEvents(CachedEventsProcessor(eventManager, flushReason))
  }
}
