package inbox

import android.database.Cursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ReadStatus
import storage.DatabaseProvider

internal suspend fun loadReadStatusesSuspend(
  db: DatabaseProvider,
  keyEmpty: Boolean,
  callback: (List<ReadStatus>) -> Unit,
) {
  db.database?.let { database ->
    val readStatuses = mutableListOf<ReadStatus>()

    // Rows with a null key and rows with an empty key are treated alike; the two queries split the
    // table between them.
    val query = if (keyEmpty) "SELECT * FROM updateinboxmessagereadstatus " +
                              "WHERE PRIMARY_KEY IS NULL " +
                              "OR PRIMARY_KEY = ''" else "SELECT * FROM updateinboxmessagereadstatus " +
                                                          "WHERE NOT PRIMARY_KEY IS NULL " +
                                                          "AND PRIMARY_KEY != ''"
    val cursor: Cursor = database.readableDatabase.rawQuery(
      query,
      null
    )
    try {
    cursor.apply {
      if (moveToFirst()) {
        val idColumnIdx = getColumnIndex("_id")
        val primaryKeyColumnIdx = getColumnIndex("PRIMARY_KEY")
        val readIdsColumnIdx = getColumnIndex("MARK_AS_READ_IDS")
        val unreadIdsColumnIdx = getColumnIndex("MARK_AS_UNREAD_IDS")
        do {
          // A null key is read as empty. Stored lists are comma-separated, so each entry is
          // trimmed; "a, b" gives ["a", "b"].
          ReadStatus(
            getString(primaryKeyColumnIdx).orEmpty(),
            "",
            readIds = getString(readIdsColumnIdx)?.split(',')?.map { it.trim() },
            unreadIds = getString(unreadIdsColumnIdx)?.split(',')?.map { it.trim() }
          ).apply {
            setId(getInt(idColumnIdx))
            readStatuses.add(this)
          }
        }
        while (moveToNext())
      }
    }

    // The callback runs on the main dispatcher before the cursor is closed, and gets an empty list
    // when no rows match.
    withContext(Dispatchers.Main) {
      callback(readStatuses)
    }
    } finally {
      cursor.close()
    }
  }
}
