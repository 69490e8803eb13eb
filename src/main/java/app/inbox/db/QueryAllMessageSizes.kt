/*
 * Lists the id and size of every stored message, oldest TIME_IN_MILLIS first, and hands the list
 * to the callback on the main dispatcher. The <> test leaves out rows whose MC_ID is the text
 * 'null' as well as rows where it is SQL NULL.
 */
package app.inbox.db

import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MessageEntry

class QueryAllMessageSizes(private val dbHelper: DatabaseProvider,
                          private val onResult: ((List<MessageEntry>?) -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let { db ->
            val cursor = db.readableDatabase.rawQuery(
                "SELECT MC_ID, SIZE FROM inboxmessagecontent WHERE MC_ID <> 'null'ORDER BY TIME_IN_MILLIS ASC", null)
            // This stays null rather than empty when no row matches, so callers must treat null as
            // meaning no messages.
            var result: ArrayList<MessageEntry>? = null
            if (cursor.moveToFirst()) {
                result = ArrayList()
                val columnMcId = cursor.getColumnIndex("MC_ID")
                val columnSize = cursor.getColumnIndex("SIZE")
                do {
                    result.add(MessageEntry(cursor.getString(columnMcId), cursor.getInt(columnSize)))
                } while (cursor.moveToNext())
            }
            cursor.close()
            withContext(Dispatchers.Main) {
                DeliverListResult(onResult, result)()
            }
        }
    }
}
