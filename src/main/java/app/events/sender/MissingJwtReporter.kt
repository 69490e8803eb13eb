/*
 * Reports a failure for an absent jwt, passing null and a SendJobCanceller bound to the same event
 * manager.
 */
package app.events.sender

import events.EventManager

internal class MissingJwtReporter(
  private val eventManager: EventManager,
) : () -> Unit {
  override fun invoke() {
    val cancellation = SendJobCanceller(eventManager)
    eventManager.reportFailure("Failed to send the events because the jwt is absent", null, cancellation)
  }
}
