package app.inbox

import contact.ContactIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DatabaseProvider

/**
 * Reads the oldest queued row and passes it with its row id to [callback] on the main thread.
 * When the table is empty, the message is null and the id is -1.
 */
suspend fun QueryOldestInboxMessage(
    databaseProvider: DatabaseProvider,
    callback: ((ContactIdentity?, Int) -> Unit)?
) {
    // Without a database the callback is never invoked, unlike the empty-table case.
    val database = databaseProvider.database ?: return
    // Ascending _id with LIMIT 1 picks the earliest inserted row still queued.
    val cursor = database.readableDatabase
        .rawQuery("SELECT * FROM deleteinboxmessage ORDER BY _id ASC LIMIT 1", null)

    // These defaults reach the callback when the table is empty: null and -1.
    var message: ContactIdentity? = null
    var id = -1
    if (cursor.moveToFirst()) {
        val idIndex = cursor.getColumnIndex("_id")
        val primaryKeyIndex = cursor.getColumnIndex("PRIMARY_KEY")
        val mcIdIndex = cursor.getColumnIndex("MC_ID")
        // With LIMIT 1 the loop body runs once, for the single row.
        do {
            id = cursor.getInt(idIndex)
            val primaryKey = cursor.getString(primaryKeyIndex)
            val mcId = cursor.getString(mcIdIndex)
            // The middle field is always an empty string here.
            message = ContactIdentity(primaryKey, "", mcId)
        } while (cursor.moveToNext())
    }
    // The cursor is closed before switching threads, so the callback never touches it.
    cursor.close()

    withContext(Dispatchers.Main) {
        InboxQueryCallback(callback, message, id)
    }
}
