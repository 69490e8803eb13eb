package com.elvatix.torrid.pdp3

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.torrid.android.R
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
        Shopper.tapTopsBanner(base)
        Phone.pumpUntil("the Tops list") { Shopper.find(base, ProductListMasterFragment::class.java)?.binding?.btnSearch?.isShown == true }
        val tops = Shopper.find(base, ProductListMasterFragment::class.java)!!

        tops.binding!!.btnSearch.performClick()
        Phone.pumpUntil("the search screen") { Shopper.find(base, SearchFragment::class.java)?.view != null }
        val input = Shopper.find(base, SearchFragment::class.java)!!.requireView().findViewById<EditText>(R.id.searchInput)
        input.setText("blouse")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Phone.pumpUntil("the searched list") { Shopper.find(base, ProductListMasterFragment::class.java).let { it != null && it !== tops && it.view != null } }
        val list = Shopper.find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
        Phone.pumpUntil("its products") { list.adapter?.itemCount == 1 }
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }
}
