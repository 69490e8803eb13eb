/*
 * Writes one InboxMessage into the inboxmessage table, replacing a conflicting row. Only when
 * passCallback is true does it then run the optional completion callback on the main dispatcher.
 */
package app.inbox.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.inbox4.InboxMessage
import app.persistence.InboxDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertInboxCoroutine(
    private val store: InboxDatabaseHolder,
    private val inboxMessage: InboxMessage,
    private val passCallback: Boolean,
    private val onComplete: (() -> Unit)?,
) {
    suspend fun run() {
        // With no helper, nothing is written and the callback is skipped even if passCallback is
        // true.
        store.getHelper()?.apply {
            val values = ContentValues()
            values.put("MC_ID", inboxMessage.mcID)
            values.put("IS_READ", inboxMessage.isRead)
            values.put("SENT_AT", inboxMessage.sentAt)
            values.put("URL", inboxMessage.imageUrl)
            // URL_EXPIRE_AT holds imagePath, and QueryInboxByIdCoroutine reads it back into
            // imagePath, so change both mappings together.
            values.put("URL_EXPIRE_AT", inboxMessage.imagePath)
            values.put("INBOX_PREVIEW_DATA", inboxMessage.previewData)
            // CONFLICT_REPLACE removes the row that violates a constraint before inserting,
            // instead of failing.
            writableDatabase.insertWithOnConflict(
                "inboxmessage",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            if (passCallback) {
                withContext(Dispatchers.Main) { InsertCallbackCoroutine(onComplete).run() }
            }
        }
    }
}
