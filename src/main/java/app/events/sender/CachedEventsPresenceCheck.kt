/*
 * Treats cached events as present unless preferences mark them empty, and a missing entry counts
 * as present.
 */
package app.events.sender

import events.EventManager
import app.prefs.PreferenceKey

internal class CachedEventsPresenceCheck(
  private val eventManager: EventManager,
) : () -> Boolean {
  override fun invoke(): Boolean =
    !eventManager.prefs.getBoolean(PreferenceKey.IS_CACHED_EVENTS_EMPTY, false)
}
