/*
 * Counts the rows of the events table on the caller's dispatcher, then hands the count to the
 * callback on the main thread.
 */
package eventstore

import android.database.DatabaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import persistence.EventRepository

suspend fun countEvents(repository: EventRepository, callback: (Long) -> Unit) {
    // With no database helper the function returns and the callback is never called.
    val db = repository.databaseHelper() ?: return

    val count = DatabaseUtils.queryNumEntries(
        db.readableDatabase,
        "events"
    )

    withContext(Dispatchers.Main) {
        deliverEventCount(callback, count)
    }
}
