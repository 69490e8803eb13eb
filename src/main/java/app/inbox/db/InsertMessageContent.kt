/*
 * Stores one message's content in inboxmessagecontent along with its id, a timestamp from
 * Clock.now() and a size from StringSizeCalculator, then runs the callback on the main dispatcher.
 * QueryAllMessageSizes orders its results by that timestamp, and QueryCacheSize sums that size.
 * Without a database nothing is stored and the callback is not run.
 */
package app.inbox.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.Clock
import util.StringSizeCalculator

internal class InsertMessageContent(private val dbHelper: DatabaseProvider,
                                    private val messageId: String,
                                    private val content: String,
                                    private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        dbHelper.database?.let { db ->
            val cv = fillContent(messageId, content)
            // CONFLICT_REPLACE removes any existing row that violates a uniqueness constraint
            // before inserting, so storing under a key that is already present overwrites the row
            // instead of failing.
            db.writableDatabase.insertWithOnConflict(
                "inboxmessagecontent",
                null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            withContext(Dispatchers.Main) { CallbackAfterInsert(onDone)() }
        }
    }

    private fun fillContent(messageId: String, content: String): ContentValues {
        val contentValues = ContentValues().apply {
            put("MC_ID", messageId)
            put("INBOX_MESSAGE_CONTENT", content)
            put("TIME_IN_MILLIS", Clock.now())
            put("SIZE", StringSizeCalculator.sizeOf(content))
        }

        return contentValues
    }
}
