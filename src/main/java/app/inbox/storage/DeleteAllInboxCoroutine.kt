/*
 * Deletes every row of the inboxmessage table, because a null where clause matches all rows, then
 * runs the optional completion callback on the main dispatcher.
 */
package app.inbox.storage

import app.persistence.InboxDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllInboxCoroutine(
    private val store: InboxDatabaseHolder,
    private val onComplete: (() -> Unit)?,
) {
    suspend fun run() {
        store.getHelper()?.apply {
            writableDatabase?.delete("inboxmessage", null, null)
        }
        // This sits outside apply, so the callback still runs when getHelper returns null.
        withContext(Dispatchers.Main) { DeleteAllCallbackCoroutine(onComplete).run() }
    }
}
