/*
 * Removes the fetchinappmessage row whose _id equals messageId, then runs the optional callback on
 * the main dispatcher.
 */
package inappmessage.db

import je.InAppMessageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeleteInAppMessageById(
    store: InAppMessageStore,
    messageId: Int,
    onComplete: (() -> Unit)?
) {
    // With no helper it returns before deleting, so onComplete is not called.
    val helper = store.getDatabaseHelper() ?: return
    helper.writableDatabase.delete("fetchinappmessage", "_id=$messageId", null)
    withContext(Dispatchers.Main) {
        NotifyCompletionOnIo(onComplete)
    }
}
