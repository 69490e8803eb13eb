package inbox

import storage.DatabaseProvider

internal suspend fun deleteReadStatusesByIdsSuspend(
  db: DatabaseProvider,
  ids: List<Number>,
  callback: (() -> Unit)?,
) {
  // With no database, the callback is skipped. Three ids give "?, ?, ?".
  db.database?.let {
    if (ids.isNotEmpty()) it.writableDatabase.delete(
      "updateinboxmessagereadstatus",
      // one "?, " for every id but the last, made by replacing the NUL chars of a blank string
      "CAST(_id AS TEXT) IN (${String(CharArray(ids.size - 1)).replace("\u0000", "?, ")}?)",
      ids.map { id -> id.toInt().toString() }.toTypedArray()
    )
    // Unlike the clear call, the callback runs on the caller's context, not the main dispatcher.
    callback?.invoke()
  }
}
