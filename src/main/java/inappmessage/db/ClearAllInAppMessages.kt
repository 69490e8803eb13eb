/*
 * Empties the fetchinappmessage table, then runs the optional callback on the main dispatcher.
 */
package inappmessage.db

import je.InAppMessageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearAllInAppMessages(
    store: InAppMessageStore,
    onComplete: (() -> Unit)?
) {
    val helper = store.getDatabaseHelper()
    // Without a helper nothing is deleted, but the callback below still runs.
    helper?.let {
        it.writableDatabase.delete("fetchinappmessage", null, null)
    }
    withContext(Dispatchers.Main) {
        NotifyCompletionOnMain(onComplete)
    }
}
