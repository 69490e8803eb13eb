/*
 * Inserts one read-status row holding the record's key and, when present, its read and unread id
 * lists joined with the default ", " separator, then calls the callback on the caller's context.
 */
package inbox

import android.content.ContentValues
import model.ReadStatus
import storage.DatabaseProvider

internal suspend fun insertReadStatusSuspend(
  db: DatabaseProvider,
  readStatus: ReadStatus,
  callback: (() -> Unit)?,
) {
  // Without a database, neither the insert nor the callback happens.
  db.database?.let { database ->
    ContentValues().apply {
      put("PRIMARY_KEY", readStatus.key())
      readStatus.readIds()?.let {
        put("MARK_AS_READ_IDS", it.joinToString { it })
      }
      readStatus.unreadIds()?.let {
        put("MARK_AS_UNREAD_IDS", it.joinToString { it })
      }
    }.also { database.writableDatabase.insert("updateinboxmessagereadstatus", null, it) }

    callback?.invoke()
  }
}
