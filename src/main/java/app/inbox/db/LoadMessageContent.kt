/*
 * Reads the content stored for one message id and delivers it to the callback on the main
 * dispatcher, or delivers null when no row matches. Nothing is delivered when no database is
 * available.
 */
package app.inbox.db

import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMessageContent(private val dbHelper: DatabaseProvider,
                                private val messageId: String,
                                private val onResult: ((String?) -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let {db ->
            val cursor = db.readableDatabase.rawQuery(
                "SELECT * FROM inboxmessagecontent WHERE MC_ID = ? LIMIT 1", arrayOf(messageId))
            var result: String? = null
            if (cursor.moveToFirst()) {
                val columnContent = cursor.getColumnIndex("INBOX_MESSAGE_CONTENT")
                // LIMIT 1 means this loop runs at most once, and the cursor is closed before the
                // switch to the main thread.
                do {
                    result = cursor.getString(columnContent)
                } while(cursor.moveToNext())
            }
            cursor.close()
            withContext(Dispatchers.Main) { DeliverStringResult(onResult, result)() }

        }
    }

}
