/*
 * Creates the SQLite database that holds these queues and caches, through a private
 * SQLiteOpenHelper opened on the application context. The helper's onCreate runs the CREATE TABLE
 * statements in TABLES, in order, when the database is first opened. The helper is built at
 * construction, but the file is only made once a caller asks it for a readable or writable
 * database.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The push/inbox SDK's one local database: the event queue, the in-app message cache, the inbox
 * cache and the queued inbox read-status and delete requests.
 */
class DatabaseProvider(context: Context) {

    val database: SQLiteOpenHelper? = Helper(context.applicationContext)

    private class Helper(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            TABLES.forEach { db.execSQL(it) }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private const val NAME = "push_sdk.db"
        private const val VERSION = 1
        /**
         * The key column shared by every table, numbered by SQLite as rows are added.
         */
        private const val ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT"

        /**
         * MC_ID is UNIQUE only in inboxmessagecontent, so a message has at most one content row
         * there, while the other tables can repeat an id.
         */
        private val TABLES = listOf(
            "CREATE TABLE events ($ID, TIMESTAMP TEXT, EVENT_NAME TEXT, LONGITUDE REAL, " +
                "LATITUDE REAL, PROPERTIES TEXT, MC_ID TEXT)",
            "CREATE TABLE fetchinappmessage ($ID, MC_ID TEXT, IN_APP_MESSAGE_TYPE TEXT, " +
                "EXPIRATION_TIME TEXT, TIME_IN_MILLIS INTEGER, URL TEXT, URL_EXPIRE_AT TEXT)",
            "CREATE TABLE updateinboxmessagereadstatus ($ID, PRIMARY_KEY TEXT, " +
                "MARK_AS_READ_IDS TEXT, MARK_AS_UNREAD_IDS TEXT)",
            "CREATE TABLE deleteinboxmessage ($ID, PRIMARY_KEY TEXT, MC_ID TEXT)",
            "CREATE TABLE inboxmessage ($ID, MC_ID TEXT, IS_READ INTEGER, SENT_AT TEXT, " +
                "INBOX_PREVIEW_DATA TEXT, URL TEXT, URL_EXPIRE_AT TEXT)",
            "CREATE TABLE inboxmessagecontent ($ID, MC_ID TEXT UNIQUE, INBOX_MESSAGE_CONTENT TEXT, " +
                "SIZE INTEGER, TIME_IN_MILLIS INTEGER)"
        )
    }
}
