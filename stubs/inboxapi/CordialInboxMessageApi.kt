// Stand-in for the push/inbox SDK's inbox API (Cordial Android SDK, CordialInboxMessageApi), which
// no registry here serves. No inbox service can be reached from here, so it answers from the SDK's
// local inbox cache (push_sdk.db: inboxmessage, inboxmessagecontent), newest first, on the main
// thread after the call returns, as the SDK's network answers do; an empty cache is an empty
// inbox, and a delete removes the message from the cache.
package inboxapi

import com.elvatix.torrid.MyApplication.MyApplication
import inboxmodel.InboxFilter
import inboxmodel.InboxMessage
import inboxmodel.InboxMessagesResult
import inboxmodel.PageRequest
import android.os.Handler
import android.os.Looper
import storage.DatabaseProvider

class CordialInboxMessageApi {

    private val cache by lazy { DatabaseProvider(MyApplication.appContext).database }

    fun fetchInboxMessages(
        pageRequest: PageRequest,
        inboxFilter: InboxFilter?,
        onSuccess: (InboxMessagesResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val db = cache ?: return answer { onFailure(UNAVAILABLE) }
        val messages = ArrayList<InboxMessage>()
        db.readableDatabase.rawQuery(
            "SELECT MC_ID, IS_READ, SENT_AT, INBOX_PREVIEW_DATA FROM inboxmessage ORDER BY SENT_AT DESC", null
        ).use { c ->
            while (c.moveToNext()) messages.add(InboxMessage(c.getString(0), c.getInt(1) != 0, c.getString(2), c.getString(3)))
        }
        val page = messages.drop((pageRequest.pageNumber - 1) * pageRequest.pageSize).take(pageRequest.pageSize)
        answer { onSuccess(InboxMessagesResult(page, pageRequest.pageNumber, 1)) }
    }

    fun fetch(mcID: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        val db = cache ?: return answer { onFailure(UNAVAILABLE) }
        val content = db.readableDatabase.rawQuery(
            "SELECT INBOX_MESSAGE_CONTENT FROM inboxmessagecontent WHERE MC_ID = ? LIMIT 1", arrayOf(mcID)
        ).use { c -> if (c.moveToFirst()) c.getString(0) else null }
        answer { if (content != null) onSuccess(content) else onFailure("No message $mcID") }
    }

    fun deleteInboxMessage(mcID: String) {
        val db = cache?.writableDatabase ?: return
        db.delete("inboxmessage", "MC_ID = ?", arrayOf(mcID))
        db.delete("inboxmessagecontent", "MC_ID = ?", arrayOf(mcID))
    }

    private fun answer(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }

    private companion object {
        const val UNAVAILABLE = "The inbox service is not available"
    }
}
