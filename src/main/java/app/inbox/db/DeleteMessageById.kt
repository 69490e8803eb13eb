/*
 * Deletes the inboxmessagecontent row whose MC_ID equals the given id, which is bound as a query
 * argument, and then runs the callback on the main dispatcher. With no database, neither the
 * delete nor the callback happens.
 */
package app.inbox.db

import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteMessageById(private val dbHelper: DatabaseProvider,
                                private val messageId: String,
                                private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let { db ->
            db.writableDatabase.delete(
                "inboxmessagecontent",
                "MC_ID=?", arrayOf(messageId))
            withContext(Dispatchers.Main) { CallbackAfterDelete(onDone)() }
        }
    }
}
