/*
 * Cancels whatever sendJob the event manager holds at the moment it is invoked.
 */
package app.events.sender

import events.EventManager

internal class SendJobCanceller(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    eventManager.sendJob.cancel()
  }
}
