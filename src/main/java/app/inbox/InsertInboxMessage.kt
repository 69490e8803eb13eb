/*
 * Adds one row holding the message's primary key and MC_ID to the deleteinboxmessage table, then
 * invokes the callback without switching to the main thread.
 */
package app.inbox

import android.content.ContentValues
import contact.ContactIdentity
import storage.DatabaseProvider

/**
 * Queues [message] for deletion by inserting it, then runs [callback].
 */
suspend fun InsertInboxMessage(
    databaseProvider: DatabaseProvider,
    message: ContactIdentity,
    callback: (() -> Unit)?
) {
    // With no database, this returns early and the callback never runs.
    val database = databaseProvider.database ?: return
    val values = ContentValues().apply {
        put("PRIMARY_KEY", message.primaryKey)
        put("MC_ID", message.mcId)
    }
    database.writableDatabase.insert("deleteinboxmessage", null, values)
    callback?.invoke()
}
