/*
 * Exposes the event manager's reset as a no-argument function object.
 */
package app.events.sender

import events.EventManager

internal class SendResetter(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    eventManager.reset()
  }
}
