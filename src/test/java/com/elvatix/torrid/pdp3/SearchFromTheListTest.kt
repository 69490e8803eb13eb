package com.elvatix.torrid.pdp3

import com.elvatix.torrid.start.Phone

import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.WithShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search from a category list's search icon opens the searched list, from the start. */
@RunWith(RobolectricTestRunner::class)
class SearchFromTheListTest : WithShop() {

    @Test
    fun theTopsListsSearchIconSearchesAndTheSearchedListShows() {
        val base = Shopper.guestStart()
        // The home's "Shop by Category" banner "Tops" opens the Tops list.
        val tops = Shopper.topsList(base)

        Phone.tap(Shopper.withWord(tops.requireView(), "Search"))
        val list = Shopper.searchFromList(base, tops, "blouse")
        assertEquals(1, list.adapter!!.itemCount)
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }
}
