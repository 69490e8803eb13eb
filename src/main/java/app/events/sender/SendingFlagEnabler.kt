/*
 * Marks the event manager as sending through setSending(true) on each call.
 */
package app.events.sender

import events.EventManager

internal class SendingFlagEnabler(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    eventManager.setSending(true)
  }
}
