package app.inbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DatabaseProvider

/**
 * Deletes the queued row with [messageId], then runs [callback] on the main thread.
 */
suspend fun DeleteInboxMessageById(
    databaseProvider: DatabaseProvider,
    messageId: Int,
    callback: (() -> Unit)?
) {
    // Without a database the function returns early and the callback is never invoked.
    val database = databaseProvider.database ?: return
    // The id is an Int written straight into the where clause.
    database.writableDatabase.delete("deleteinboxmessage", "_id=$messageId", null)
    // The callback runs on the main thread, only after the row is deleted.
    withContext(Dispatchers.Main) {
        NotifyCallback(callback)
    }
}
