/*
 * Clears the events table, then runs the optional callback on the main thread.
 */
package eventstore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import persistence.EventRepository

suspend fun deleteAllEvents(
    repository: EventRepository,
    callback: (() -> Unit)? = null
) {
    val db = repository.databaseHelper()?.writableDatabase
    db?.delete("events", null, null)
    // The callback still runs when no database helper exists and nothing was deleted.
    withContext(Dispatchers.Main) {
        callback?.invoke()
    }
}
