/*
 * Sends a batch of cached events after stamping each one with the device ID and primary key now in
 * preferences, which overwrites any values they held.
 */
package app.events.sender

import flags.FlagStore
import event.model.EventRequest
import event.model.FlushReason
import app.prefs.PreferenceKey
import events.EventManager

internal class CachedEventsProcessor(
  private val eventManager: EventManager,
  private val flushReason: FlushReason,
) : (List<EventRequest>) -> Unit {
  override fun invoke(cachedEvents: List<EventRequest>) {
    if (cachedEvents.isEmpty()) {
      // With nothing to send, the sending flag is cleared here so SendLockAcquirer can claim it
      // again.
      FlagStore.FlagHolder.sendingFlag.set(false)
    } else {
      cachedEvents.forEach {
        it.deviceId = eventManager.prefs.getString(PreferenceKey.DEVICE_ID)
        it.primaryKey = eventManager.prefs.getString(PreferenceKey.PRIMARY_KEY)
      }
      eventManager.sendEvents(cachedEvents, flushReason)
    }
  }
}
