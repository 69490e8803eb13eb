/*
 * Deletes every row of inboxmessagecontent, since no where clause is given, and then runs the
 * completion callback on the main dispatcher. The callback runs even when no database is
 * available.
 */
package app.inbox.db

import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearAllMessages(private val dbHelper: DatabaseProvider,
                               private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.writableDatabase?.delete(
            "inboxmessagecontent", null, null)
        // once cleared, notify the caller on the main thread
        withContext(Dispatchers.Main) { CallbackOnCompletion(onDone)() }
    }
}
