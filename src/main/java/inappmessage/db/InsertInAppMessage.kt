/*
 * Writes one in-app message as a new fetchinappmessage row, then calls the optional callback on
 * the caller's thread without switching dispatchers.
 */
package inappmessage.db

import android.content.ContentValues
import je.InAppMessageStore
import vb.InAppMessage

internal fun InsertInAppMessage(
    store: InAppMessageStore,
    message: InAppMessage,
    onComplete: (() -> Unit)?
) {
    // Without a helper nothing is inserted and onComplete is skipped.
    val helper = store.getDatabaseHelper() ?: return

    val contentValues = ContentValues().apply {
        put("MC_ID", message.mcId)
        // QueryLatestInAppMessage reads this column back as a string through
        // InAppMessageType.fromString.
        put("IN_APP_MESSAGE_TYPE", message.type.type)
        put("EXPIRATION_TIME", message.expirationTime)
        put("TIME_IN_MILLIS", message.timeInMillis)
        put("URL", message.url)
        put("URL_EXPIRE_AT", message.urlExpireAt)
    }

    helper.writableDatabase.insert("fetchinappmessage", null, contentValues)
    onComplete?.invoke()
}
