/*
 * Implements IDataStorage on a SQLite database with two tables, browsed_items and purchased_items,
 * and passes table creation, writes, reads and deletes to an SQLiteManager. The PB methods use
 * browsed_items and the PP methods use purchased_items. Each store call opens the writable
 * database, upserts every item number and closes the database again. Each fetch hands the database
 * to SQLiteManager.fetchData, which closes it after reading, and then passes the joined string to
 * the callback.
 */
package com.melrifen.styliticsdata.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SQLiteDb(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), IDataStorage {
    private val dataStoreManager = SQLiteManager()
    companion object {
        private const val DATABASE_NAME = "MELRIFEN_DATASTORE"
        private const val DATABASE_VERSION = 1
        const val BROWSED_ITEMS = "browsed_items"
        const val PURCHASED_ITEMS = "purchased_items"
    }

    override fun onCreate(db: SQLiteDatabase) {

        dataStoreManager.createTable(db, SQLiteManager.BROWSED_ITEMS_QUERY)
        dataStoreManager.createTable(db, SQLiteManager.PURCHASED_ITEMS_QUERY)

    }

    /**
     * Any version change drops both tables and recreates them empty, so stored item numbers are
     * discarded, not migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $BROWSED_ITEMS")
        db.execSQL("DROP TABLE IF EXISTS $PURCHASED_ITEMS")
        onCreate(db)
    }
    /**
     * An empty list still opens and closes the database without writing anything.
     */
    override fun storePBData(itemNumbers: List<String>) {
        val writableDatabase = this.writableDatabase ?: return
        itemNumbers.forEach { itemNumber ->
            dataStoreManager.insertData(writableDatabase, itemNumber, BROWSED_ITEMS)
        }
        writableDatabase.close()
    }

    override fun storePPData(itemNumbers: List<String>) {
        val writableDatabase = this.writableDatabase ?: return
        itemNumbers.forEach { itemNumber ->
            dataStoreManager.insertData(writableDatabase, itemNumber, PURCHASED_ITEMS)
        }
        writableDatabase.close()
    }

    /**
     * The callback runs only after fetchData returns, and it receives an empty string when the
     * table holds no rows.
     */
    override suspend fun fetchPBData(callback: (String) -> Unit) {
        val readableDatabase = this.readableDatabase ?: return
        val result = dataStoreManager.fetchData(readableDatabase, BROWSED_ITEMS)
        callback(result)
    }

    override suspend fun fetchPPData(callback: (String) -> Unit) {
        val readableDatabase = this.readableDatabase ?: return
        val result = dataStoreManager.fetchData(readableDatabase, PURCHASED_ITEMS)
        callback(result)
    }

    /**
     * Clears both tables but keeps their schema, so later stores work without recreating anything.
     */
    override fun deleteAllData() {
        val readableDatabase = this.readableDatabase ?: return
        dataStoreManager.deleteAllData(readableDatabase, BROWSED_ITEMS)
        dataStoreManager.deleteAllData(readableDatabase, PURCHASED_ITEMS)
    }

}
