/*
 * Sums the SIZE column over all stored messages and passes the total to the callback on the main
 * dispatcher. Without a database nothing is delivered.
 */
package app.inbox.db

import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryCacheSize(private val dbHelper: DatabaseProvider,
                    private val onResult: ((Int) -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let { db ->
            val cursor = db.readableDatabase.rawQuery(
                "SELECT SUM(SIZE) as CACHE_SIZE FROM inboxmessagecontent", null)
            // Defaults to 0, which is the value delivered if the cursor has no row.
            var result = 0
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("CACHE_SIZE"))
            }
            cursor.close()
            withContext(Dispatchers.Main) {
                DeliverIntResult(onResult, result)()
            }
        }
    }
}
