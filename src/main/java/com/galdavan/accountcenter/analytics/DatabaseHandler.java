/*
 * Stores pending analytics messages and recent crash logs in a SQLite database with two tables,
 * each keyed by an autoincrement _id. One shared instance is created by the first getInstance
 * call. The dispatcher adds, reads, updates and deletes message rows by id, while crash logs are
 * capped by trimming the table before each insert. Raising the schema version drops and recreates
 * both tables, so stored rows do not survive an upgrade.
 */
package com.galdavan.accountcenter.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    private final String TAG = this.getClass().getSimpleName();

    // singleton instance
    private static DatabaseHandler mInstance = null;

    private static final String DATABASE_NAME = "ANALYTICS_DB";
    /**
     * Raising this triggers onUpgrade, which discards all stored messages and crash logs.
     */
    private static final int SCHEMA_VERSION = 3;

    // Table names
    private static final String TABLE_ANALYTICS = "analytics_message";
    private static final String TABLE_CRASH_LOG = "crash_log";


    // Analytics messages fields
    private static final String KEY_ID = "_id";
    /**
     * Column names shared by onCreate, the inserts and the queries; onCreate runs only for a new
     * database file, so existing tables keep the names they were built with.
     */
    private static final String MSG = "message";
    private static final String SESSION_ID = "aid";
    private static final String RETRIES = "retries";
    private static final String DESTINATION = "destination";

    private static final String LOG_TEXT = "log_text";

    private DatabaseHandler(Context context){
        super(context,DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Synchronized so concurrent first calls create one instance; once it exists, later calls
     * return it and ignore the context.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if( mInstance == null) {
            mInstance = new DatabaseHandler(context);
        }
        return mInstance;
    }

    private DatabaseHandler(Context context, String databaseName){
        super(context,databaseName, null, SCHEMA_VERSION);
    }

    /**
     * Shares mInstance with the other getInstance, so the first call of either wins; if the
     * default-name instance already exists, databaseName is ignored.
     */
    public static synchronized DatabaseHandler getInstance(Context context, String databaseName) {
        if( mInstance == null) {
            mInstance = new DatabaseHandler(context, databaseName);
        }
        return mInstance;
    }

    /**
     * The id is not written: SQLite assigns the next _id, and the message object keeps its old id.
     */
    public void addAnalyticsMessage(AnalyticsMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(MSG, message.getRequestString());
        values.put(RETRIES, message.getRetries());
        values.put(SESSION_ID, message.getAid());
        values.put(DESTINATION, message.getDestination());

        // Inserting Row
        db.insert(TABLE_ANALYTICS, null, values);
    }

    /**
     * Keeps the 9 rows with the highest _id and deletes the rest before inserting, so at most 10
     * logs remain; e.g. with ids 1 to 12 stored, 1 to 3 are deleted and the new row gets id 13.
     */
    public void addCrashLogData(String logText) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete all rows but last 9
        db.execSQL("DELETE FROM " + TABLE_CRASH_LOG + " WHERE " + KEY_ID + " NOT IN (SELECT " + KEY_ID + " FROM " + TABLE_CRASH_LOG + " ORDER BY " + KEY_ID + " DESC LIMIT 9)");

        // Add new crash log
        ContentValues values = new ContentValues();

        values.put(LOG_TEXT, logText);

        // Inserting Row
        db.insert(TABLE_CRASH_LOG, null, values);

    }

    public void clearAnalyticsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_ANALYTICS);
    }

    /**
     * Returns null when no row has the id; columns are read by position, matching the projection
     * order id, message, retries, aid, destination that the constructor expects.
     */
    public AnalyticsMessage getAnalyticsMessage(int id) {
        Cursor cursor = null;

        SQLiteDatabase db = this.getReadableDatabase();
        AnalyticsMessage result = null;

        try {
            cursor = db.query(TABLE_ANALYTICS, new String[]{KEY_ID, MSG, RETRIES, SESSION_ID, DESTINATION},
                    KEY_ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                result = new AnalyticsMessage(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getString(4));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Counts by loading every row into a cursor and reading its count.
     */
    public int getAnalyticsMsgCount() {
        Cursor cursor = null;
        String countQuery = "SELECT * FROM " + TABLE_ANALYTICS;
        int count = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            cursor = db.rawQuery(countQuery, null);

            if (cursor != null) {
                count = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * A limit of 0 or less returns all rows; there is no ORDER BY, so which rows a limit keeps
     * follows SQLite's scan order.
     */
    public ArrayList<CrashLog> getCrashLogs(int limit) {
        ArrayList<CrashLog> messages = new ArrayList<CrashLog>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            String selectQuery;
            if (limit > 0) {
                selectQuery = "SELECT * FROM " + TABLE_CRASH_LOG + " LIMIT " + limit;
            } else {
                selectQuery = "SELECT * FROM " + TABLE_CRASH_LOG;
            }

            cursor = db.rawQuery(selectQuery, null);

            // An empty table leaves moveToFirst false and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    CrashLog crashLog = new CrashLog();
                    crashLog.setRequestString(cursor.getString(cursor.getColumnIndex(LOG_TEXT)));
                    crashLog.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    messages.add(crashLog);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Unlike getCrashLogs, the limit is always applied: in SQLite a negative LIMIT means no bound
     * and 0 returns no rows.
     */
    public ArrayList<AnalyticsMessage> getMessages(int limit) {
        ArrayList<AnalyticsMessage> messages = new ArrayList<AnalyticsMessage>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            String selectQuery = "SELECT * FROM " + TABLE_ANALYTICS + " LIMIT " + limit;
            cursor = db.rawQuery(selectQuery, null);

            // Columns are looked up by name, so the column order of SELECT * does not matter.
            if (cursor.moveToFirst()) {
                do {
                    AnalyticsMessage message = new AnalyticsMessage();
                    message.setRequestString(cursor.getString(cursor.getColumnIndex(MSG)));
                    message.setRetries(cursor.getInt(cursor.getColumnIndex(RETRIES)));
                    message.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    message.setAid(cursor.getString(cursor.getColumnIndex(SESSION_ID)));
                    message.setDestination(cursor.getString(cursor.getColumnIndex(DESTINATION)));

                    messages.add(message);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Called by SQLiteOpenHelper only when the database file is first created, to build both
     * tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String[] createTables = {
                "CREATE TABLE " + TABLE_ANALYTICS + " ("
                        + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + MSG + " TEXT,"
                        + RETRIES + " INTEGER, "
                        + SESSION_ID + " TEXT , "
                        + DESTINATION + " TEXT)",
                "CREATE TABLE " + TABLE_CRASH_LOG + " ("
                        + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + LOG_TEXT + " TEXT)"
        };

        for (String createQuery : createTables) {
            db.execSQL(createQuery);
        }
    }

    /**
     * No migration is done: every upgrade wipes queued messages and crash logs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANALYTICS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CRASH_LOG);

        // Create tables again
        onCreate(db);
    }

    /**
     * Deleting an id that is not present affects no rows and raises no error.
     */
    public void removeAnalyticsMessage(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANALYTICS, KEY_ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Removes a crash log from the analytics database.
     *
     * @param id the crash log id.
     */
    public void removeCrashLog(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CRASH_LOG, KEY_ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Rewrites every column of the row matching the message id and returns the count of rows
     * changed, 0 if the row was already removed.
     */
    public int updateAnalyticsMessage(AnalyticsMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MSG, message.getRequestString());
        values.put(RETRIES, message.getRetries());
        values.put(SESSION_ID, message.getAid());
        values.put(DESTINATION, message.getDestination());

        int update = db.update(TABLE_ANALYTICS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(message.getId())});

        return update;
    }
}
