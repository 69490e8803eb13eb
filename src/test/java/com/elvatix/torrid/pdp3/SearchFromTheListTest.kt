package com.elvatix.torrid.pdp3

import com.elvatix.torrid.start.Phone

import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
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

        Phone.tapFound { Shopper.withWord(tops.requireView(), "Search") }
        val list = Shopper.searchFromList(base, tops, "blouse")
        assertEquals(1, list.adapter!!.itemCount)
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }

    @Test
    fun theSearchedListsCloseGoesBackToTheSearchScreen() {
        val base = Shopper.startBrowsing()
        Shopper.searchList(base, "tee")
        val bar = Shopper.find(base, ProductListMasterFragment::class.java)!!.binding!!.searchBar!!.root
        // A finger on the bar's Close (which takes no touch): the bar under it takes the tap.
        val close = Shopper.withWord(bar, "Close").also { assertTrue(it.width > 0 && it.height > 0) }
        Phone.touch(close, bar)
        Phone.pumpUntil("the search screen") {
            Shopper.find(base, ProductListMasterFragment::class.java)?.isAdded != true && Shopper.find(base, SearchFragment::class.java)?.isResumed == true
        }
    }
}
