/*
 * Deletes the inboxmessage row whose MC_ID equals messageId, then runs the optional completion
 * callback on the main dispatcher.
 */
package app.inbox.storage

import app.persistence.InboxDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteInboxByIdCoroutine(
    private val store: InboxDatabaseHolder,
    private val messageId: String,
    private val onComplete: (() -> Unit)?,
) {
    suspend fun run() {
        store.getHelper()?.apply {
            writableDatabase.delete(
                "inboxmessage",
                "MC_ID=?",
                arrayOf(messageId)
            )
            // This is inside apply, so with no helper neither the delete nor the callback happens.
            withContext(Dispatchers.Main) { DeleteByIdCallbackCoroutine(onComplete).run() }
        }
    }
}
