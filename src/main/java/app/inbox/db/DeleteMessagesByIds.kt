package app.inbox.db

import storage.DatabaseProvider

/**
 * Deletes all rows whose id is in the list; an empty list deletes nothing.
 */
internal class DeleteMessagesByIds(private val dbHelper: DatabaseProvider,
                                   private val messageIds: List<String>,
                                   private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let { db ->
            if (messageIds.isNotEmpty()) db.writableDatabase.delete(
                "inboxmessagecontent",
                // one "?" placeholder per id
                "CAST(MC_ID AS TEXT) IN ("
                        + String(CharArray(messageIds.size - 1)).replace("\u0000", "?, ") + "?)",
                messageIds.toTypedArray()
            )
            // Invoked on the calling coroutine's thread, not switched to main.
            onDone?.invoke()
        }
    }
}
