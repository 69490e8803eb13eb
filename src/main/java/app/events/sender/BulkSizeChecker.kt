/*
 * Flushes with EVENTS_BULK_SIZE_REACHED once a reported size is at least the configured bulk size.
 */
package app.events.sender

import event.model.FlushReason
import events.EventManager

internal class BulkSizeChecker(
  private val eventManager: EventManager,
) : (Long) -> Unit {
  override fun invoke(size: Long) {
    if (size >= eventManager.sendConfig.bulkSize) {
      eventManager.flush(FlushReason.EVENTS_BULK_SIZE_REACHED)
    }
  }
}
