/*
 * Deletes every row of the read-status table, then runs the optional callback on the main
 * dispatcher; does nothing without a database.
 */
package inbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DatabaseProvider

internal suspend fun clearReadStatusesSuspend(
  db: DatabaseProvider,
  callback: (() -> Unit)?,
) {
  db.database?.let {
    it.writableDatabase.delete("updateinboxmessagereadstatus", null, null)
    withContext(Dispatchers.Main) {
      callback?.invoke()
    }
  }
}
