/*
 * Saves IS_CACHED_EVENTS_EMPTY in preferences as true only when the reported count is exactly
 * zero.
 */
package app.events.sender

import app.prefs.PreferenceKey
import events.EventManager

internal class CachedEmptyFlagUpdater(
  private val eventManager: EventManager,
) : (Long) -> Unit {
  override fun invoke(count: Long) {
    eventManager.prefs.putValue(PreferenceKey.IS_CACHED_EVENTS_EMPTY, count == 0L)
  }
}
