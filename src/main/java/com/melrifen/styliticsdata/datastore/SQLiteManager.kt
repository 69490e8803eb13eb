/*
 * Runs the SQL for the item tables. Each insert first tries to refresh the timestamp of an
 * existing row and inserts only when no row matched, so repeating an item number moves its row to
 * the front of the newest-first order instead of adding another. Each read first purges rows older
 * than seven days. It then pages through the remaining rows 100 at a time, joins each page with
 * GROUP_CONCAT and returns the pieces as one comma-separated string. The column default and
 * updateItemData write the same local-time format, so sorting and the expiry check compare like
 * values.
 */
package com.melrifen.styliticsdata.datastore

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SQLiteManager {

    /**
     * fetchData uses this total to decide whether another page remains after the current one.
     */
    private fun itemCount(database: SQLiteDatabase, tableName: String): Int {
        val cursor = database.rawQuery("SELECT COUNT(*) FROM ( SELECT itemNumber FROM $tableName)", null)
        cursor.use {
            if (it.moveToFirst()) {
                return it.getInt(0)
            }
        }
        return 0
    }

    /**
     * Returns the number of matched rows, and insertData treats 0 as meaning the item is not
     * stored yet.
     */
    private fun updateItemData(itemNumber: String, database: SQLiteDatabase, tableName: String): Int {
        val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val updatedData = ContentValues().apply {
            put("lastUpdatedTimestamp ", currentDate)
        }
        return database .update(tableName, updatedData, "itemNumber = ?", arrayOf(itemNumber))
    }

    // Removes rows whose last update is older than the expiry period.
    private fun deleteItemNumber(database: SQLiteDatabase, tableName: String) {
        // Example: a row last touched 8 days ago is 691200 seconds old, which is above 604800, so
        // it is removed.
        database.execSQL(
            "DELETE FROM $tableName " +
                    "WHERE (STRFTIME('%s', 'NOW', 'localtime') - STRFTIME('%s', lastUpdatedTimestamp )) > $expiryTimeInSeconds"
        )
    }

    fun createTable(db: SQLiteDatabase, query: String) {
        db.execSQL(query)
    }

    /**
     * An upsert: the update runs first, so a matching row only gets a new timestamp and a new row
     * is inserted only when no row matched.
     */
    fun insertData(db: SQLiteDatabase, itemNumber: String, tableName: String) {
        updateItemData(itemNumber, db, tableName).let { updatedCount ->
            if (updatedCount == 0) {
                val contentValues = ContentValues().apply {
                    put(ITEM_NUMBER, itemNumber)
                }
                db.insert(tableName, null, contentValues)
            }
        }
    }

    // Joins the stored item numbers, newest first, into one comma-separated string, read in pages of 100.
     suspend fun fetchData(database: SQLiteDatabase, tableName: String): String = withContext(Dispatchers.IO) {
        // Purging before counting keeps totalItems in step with the rows that the pages will read.
        deleteItemNumber(database, tableName)
        var offset = 0
        var limit = 100
        var rowCount = true
        val resultBuilder = StringBuilder()

        val totalItems = itemCount(database, tableName)
        // Example: 250 rows give pages at offsets 0, 100 and 200, with a comma added between
        // pages, and after the third page an offset of 300 is not below 250, so the loop stops.
        while (rowCount) {
            val selectQuery = "\n            SELECT GROUP_CONCAT(itemNumber, ',') FROM (\n" +
                    "                SELECT itemNumber FROM $tableName\n" +
                    "                ORDER BY lastUpdatedTimestamp  DESC\n" +
                    "                LIMIT $limit OFFSET $offset\n" +
                    "            )\n        "
            val cursor = database.rawQuery(selectQuery, null)
            cursor.use {
                if (it.moveToFirst()) {
                    // GROUP_CONCAT yields NULL for an empty table, so an empty string is appended,
                    // and with totalItems 0 the loop ends after one pass.
                    val itemNumbers = it.getString(0) ?: ""
                    resultBuilder.append(itemNumbers)
                    offset += limit
                    rowCount = totalItems > offset
                } else {
                    rowCount = false
                }
            }
            if (rowCount)
                resultBuilder.append(",")
    }
        database.close()
        // trimEnd strips any trailing commas, so the result never ends with a separator.
        resultBuilder.toString().trimEnd(',')
    }

    fun deleteAllData(db: SQLiteDatabase, tableName: String) {
        db.execSQL("DELETE FROM $tableName")
    }


    companion object {
        private const val ID = "id"
        private const val ITEM_NUMBER = "itemNumber"
        private const val LAST_UPDATED_TIMESTAMP = "lastUpdatedTimestamp "
        const val BROWSED_ITEMS_QUERY = "CREATE TABLE browsed_items (id INTEGER PRIMARY KEY, itemNumber TEXT," +
                "lastUpdatedTimestamp  TIMESTAMP DEFAULT (STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'localtime')))"
        const val PURCHASED_ITEMS_QUERY = "CREATE TABLE purchased_items (id INTEGER PRIMARY KEY, itemNumber TEXT," +
                "lastUpdatedTimestamp  TIMESTAMP DEFAULT (STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'localtime')))"
        /**
         * Seven days in seconds, 604800, the age beyond which deleteItemNumber drops a row.
         */
        private const val expiryTimeInSeconds = 7 * 24 * 60 * 60
    }
}
