/*
 * Reads the inboxmessage row whose MC_ID equals messageId and rebuilds an InboxMessage from its
 * columns. It then passes that message, or null when nothing matches, to the optional callback on
 * the main dispatcher. The column mapping mirrors InsertInboxCoroutine: URL goes to imageUrl and
 * URL_EXPIRE_AT goes to imagePath.
 */
package app.inbox.storage

import app.inbox4.InboxMessage
import app.persistence.InboxDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryInboxByIdCoroutine(
    private val store: InboxDatabaseHolder,
    private val messageId: String,
    private val callback: ((InboxMessage?) -> Unit)?,
) {
    suspend fun run() {
        // Without a helper the callback is never called, not even with null.
        store.getHelper()?.apply {
            var result: InboxMessage? = null
            val sqlDatabase = readableDatabase
            val isReadColumn = "IS_READ"
            val sentAtColumn = "SENT_AT"
            val imageUrlColumn = "URL"
            val imagePathColumn = "URL_EXPIRE_AT"
            val previewDataColumn = "INBOX_PREVIEW_DATA"
            val query = "SELECT * FROM inboxmessage " +
                    "WHERE MC_ID = ? LIMIT 1"
            val cursor = sqlDatabase.rawQuery(query, arrayOf(messageId))
            // moveToFirst is false for an empty result, so result stays null.
            if (cursor.moveToFirst()) {
                val isReadCI = cursor.getColumnIndex(isReadColumn)
                val sentAtCI = cursor.getColumnIndex(sentAtColumn)
                val trkUrlCI = cursor.getColumnIndex(imageUrlColumn)
                val pathCI = cursor.getColumnIndex(imagePathColumn)
                val previewDataCI = cursor.getColumnIndex(previewDataColumn)
                // LIMIT 1 returns at most one row, so the loop body runs once at most.
                do {
                    // IS_READ is read as an integer: 1 gives true and 0 gives false.
                    val isRead = cursor.getInt(isReadCI) > 0
                    val sentAt = cursor.getString(sentAtCI)
                    val trkUrl = cursor.getString(trkUrlCI)
                    val path = cursor.getString(pathCI)
                    val previewData = cursor.getString(previewDataCI)
                    // The id comes from messageId rather than the cursor, because the WHERE clause
                    // matched it exactly.
                    result = InboxMessage(messageId, isRead, sentAt, previewData)
                    result.imageUrl = trkUrl
                    result.imagePath = path
                } while (cursor.moveToNext())
            }
            cursor.close()
            withContext(Dispatchers.Main) { NotifyResultCoroutine(callback, result).run() }
        }
    }
}
