/*
 * Supplies the event manager's nextEvents list, reading the property again on each call.
 */
package app.events.sender

import event.model.EventRequest
import events.EventManager

internal class NextEventsProvider(
  private val eventManager: EventManager,
) : () -> List<EventRequest> {
  override fun invoke(): List<EventRequest> =
    eventManager.nextEvents
}
