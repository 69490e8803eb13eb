/*
 * Reads the fetchinappmessage row with the largest TIME_IN_MILLIS, rebuilds it as an InAppMessage,
 * and hands it with its _id to onResult on the main dispatcher. An empty table yields null and -1.
 */
package inappmessage.db

import je.InAppMessageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vb.InAppMessage
import vb.InAppMessageType

internal suspend fun QueryLatestInAppMessage(
    store: InAppMessageStore,
    onResult: ((InAppMessage?, Int) -> Unit)?
) {
    // If the store has no helper, it returns without calling onResult.
    val helper = store.getDatabaseHelper() ?: return
    val db = helper.readableDatabase

    var messagesRef: InAppMessage? = null
    var idRef = -1

    // Descending order with LIMIT 1 keeps only the newest row: rows timed 100 and 250 give the 250
    // row.
    val sql = "SELECT * FROM fetchinappmessage ORDER BY TIME_IN_MILLIS DESC LIMIT 1"
    val cursor = db.rawQuery(sql, null)
    try {
    if (cursor.moveToFirst()) {
        val idIndex = cursor.getColumnIndex("_id")
        val mcIdIndex = cursor.getColumnIndex("MC_ID")
        val typeIndex = cursor.getColumnIndex("IN_APP_MESSAGE_TYPE")
        val expIndex = cursor.getColumnIndex("EXPIRATION_TIME")
        val timeIndex = cursor.getColumnIndex("TIME_IN_MILLIS")
        val urlIndex = cursor.getColumnIndex("URL")
        val urlExpIndex = cursor.getColumnIndex("URL_EXPIRE_AT")
        // Because of LIMIT 1 this loop body runs at most once.
        do {
            idRef = cursor.getInt(idIndex)
            val mcId = cursor.getString(mcIdIndex)
            val type = InAppMessageType.fromString(cursor.getString(typeIndex))
            val expirationTime = cursor.getString(expIndex)
            val timeInMillis = cursor.getLong(timeIndex)
            val url = cursor.getString(urlIndex)
            val urlExpireAt = cursor.getString(urlExpIndex)
            messagesRef = InAppMessage(mcId, type, expirationTime, timeInMillis, url, urlExpireAt)
        } while (cursor.moveToNext())
    }

    // Delivery sits inside the try, so the cursor is closed only after the callback returns.
    withContext(Dispatchers.Main) {
        DeliverQueryResult(onResult, messagesRef, idRef)
    }
    } finally {
        cursor.close()
    }
}
