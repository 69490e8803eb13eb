package app.inbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DatabaseProvider

/**
 * Deletes all queued inbox message deletions, then runs [callback] on the main thread.
 */
suspend fun DeleteAllInboxMessages(
    databaseProvider: DatabaseProvider,
    callback: (() -> Unit)?
) {
    // A null database or helper skips the delete, yet the callback below still runs.
    databaseProvider.database?.writableDatabase?.delete("deleteinboxmessage", null, null)
    // The callback runs on the main thread, after the delete finishes.
    withContext(Dispatchers.Main) { RunCallback(callback) }
}
