/*
 * Tests the browsed-items store on Robolectric's SQLite. Every item written in one call is read
 * back. Writing an item that is already stored moves it to the front without a duplicate. Rows
 * older than seven days are not returned. Rows of chosen ages are inserted straight into the table
 * with a "yyyy-MM-dd HH:mm:ss" timestamp in local time.
 */
package com.melrifen.styliticsdata.datastore

import android.app.Application
import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SQLiteDbTest {

    private val db = SQLiteDb(ApplicationProvider.getApplicationContext())

    private fun browsed(): List<String> = runBlocking {
        var stored = ""
        db.fetchPBData { stored = it }
        // fetchPBData returns one comma-separated string. Splitting "" would give [""], so an
        // empty string becomes an empty list.
        if (stored.isEmpty()) emptyList() else stored.split(",")
    }

    private fun storeBrowsedDaysAgo(itemNumber: String, days: Int) {
        // 24L makes the millisecond product a Long. For 8 days that is 691,200,000 ms.
        val at = Date(System.currentTimeMillis() - days * 24L * 3600 * 1000)
        db.writableDatabase.insert(SQLiteDb.BROWSED_ITEMS, null, ContentValues().apply {
            put("itemNumber", itemNumber)
            put("lastUpdatedTimestamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(at))
        })
    }

    @Test
    fun moreItemsThanOnePageAreAllReadBack() {
        // The store is given 250 items. The test expects all of them to come back, in any order.
        val items = (1..250).map { "item$it" }

        db.storePBData(items)

        val read = browsed()
        assertEquals(250, read.size)
        assertEquals(items.toSet(), read.toSet())
    }

    @Test
    fun browsingAnItemAgainMovesItFirstWithoutARepeat() {
        storeBrowsedDaysAgo("older", 2)
        storeBrowsedDaysAgo("again", 3)

        db.storePBData(listOf("again"))

        // Rewriting "again" makes it newer than "older", so it is read first, and the list still
        // has only one "again".
        assertEquals(listOf("again", "older"), browsed())
    }

    @Test
    fun itemsOlderThanSevenDaysAreDropped() {
        storeBrowsedDaysAgo("recent", 6)
        storeBrowsedDaysAgo("expired", 8)

        // The 8-day-old row falls outside the seven-day window and the 6-day-old row stays.
        assertEquals(listOf("recent"), browsed())
    }
}
