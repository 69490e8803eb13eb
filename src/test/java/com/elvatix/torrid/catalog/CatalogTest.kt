/*
 * Robolectric tests that start as a guest ("start browsing") and drive search, the product page
 * and add to bag, then check the screen's texts and the shop requests that asked returns. Each
 * step waits with Phone.pumpUntil until a screen or request condition holds before it acts, so a
 * tap never lands on a view that isn't there yet. The private addToBag follows the order the page
 * needs (colour, size, then the bar's button once enabled) and is reused for both products in the
 * basket test.
 */
package com.elvatix.torrid.catalog

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search, the product page and the add to bag, from the start ("start browsing") against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest : WithShop() {

    /** Picks the first colour and the first size, then taps add to bag. */
    private fun addToBag(pdp: ProductDetailFragment) {
        // The size list is read only after the colour tap and a look, then awaited until it has
        // rows, because tapRow(sizes, 0) needs row 0 to exist.
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        val sizes = pdp.requireView().findViewById<RecyclerView>(R.id.recyclerPdpSize)
        Phone.pumpUntil("the sizes") { (sizes.adapter?.itemCount ?: 0) > 0 }
        Shopper.tapRow(sizes, 0)
        // The bar's add to bag, once the page enables it for the size.
        Phone.pumpUntil("add to bag enabled") { pdp.binding!!.priceSection.leftContainer.isEnabled }
        // Tapping before the button is enabled could send nothing, so this runs only after the
        // wait above.
        Phone.tap(pdp.binding!!.priceSection.leftContainer)
    }

    @Test
    fun aSearchSendsTheTypedTermAndListsWhatItFinds() {
        val base = Shopper.startBrowsing()
        val list = Shopper.searchList(base, "blouse")

        // Every SearchBR request sent must carry the typed term as q=blouse.
        assertTrue(asked("NGAConnect-SearchBR").all { it.contains("q=blouse") })
        assertEquals(1, list.adapter!!.itemCount)
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }

    @Test
    fun aTermWithNoProductShowsTheNoResultView() {
        val base = Shopper.startBrowsing()
        Phone.tap(Shopper.find(base, HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.searchIcon))
        Phone.pumpUntil("the search screen") { Shopper.find(base, SearchFragment::class.java)?.view != null }
        val search = Shopper.find(base, SearchFragment::class.java)!!.requireView()
        // Only the text is set and no search key is pressed: the no-result view is awaited from
        // the typed text alone.
        search.findViewById<EditText>(R.id.searchInput).setText("zebra")
        Phone.pumpUntil("the no-result view") { search.findViewById<View>(R.id.layoutSearch).isShown }
        // The term shows quoted, as a text of its own next to "No results for".
        assertTrue(Phone.shown(base).containsAll(listOf("No results for", "\"zebra\"")))
    }

    @Test
    fun aSecondSearchFromTheListsSearchIconOpensItsOwnList() {
        val base = Shopper.startBrowsing()
        Shopper.searchList(base, "tee")
        val first = Shopper.find(base, ProductListMasterFragment::class.java)!!

        // A search's list shows the searched term in its search bar in place of the search icon.
        assertTrue(first.binding!!.searchBar.root.isShown)
        Phone.tap(first.binding!!.searchBar.root)
        // searchFromList waits for a list other than first, so the stale "tee" list can't satisfy
        // the wait.
        val list = Shopper.searchFromList(base, first, "blouse")
        assertEquals(1, list.adapter!!.itemCount)
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }

    @Test
    fun twoProductsGoIntoTheBasketThatWasCreated() {
        val base = Shopper.startBrowsing()
        val list = Shopper.searchList(base, "tee")

        addToBag(Shopper.openRow(base, list, 0))
        Phone.pumpUntil("the first add") { AppSession.cartCount == 1 }
        // Kept so the item posts below can be matched against this basket id.
        val basket = AppSession.basketId!!
        base.onBackPressedDispatcher.onBackPressed()
        Phone.look(1)
        // Row 2 of the same "tee" list, so the second line is a different product from row 0.
        val second = Shopper.openRow(base, list, 2)
        addToBag(second)
        Phone.pumpUntil("the second add") { AppSession.cartCount == 2 }
        Phone.pumpUntil("the mini bag") { second.childFragmentManager.findFragmentByTag(second.getString(R.string.fragment_id_mini_cart)) != null }
        // The mini bag's Close shows its art and closes it.
        val close = Shopper.withWord(second.childFragmentManager.findFragmentByTag(second.getString(R.string.fragment_id_mini_cart))!!.requireView(), "Close")
        assertTrue((close as android.widget.ImageView).drawable != null)
        Phone.tap(close)
        Phone.pumpUntil("the mini bag closed") { second.childFragmentManager.findFragmentByTag(second.getString(R.string.fragment_id_mini_cart)) == null }

        // Only request lines ending in "/baskets" are kept, which drops the item posts; one
        // creating POST means the second add reused the basket.
        assertEquals(listOf("POST /s/retailer/dw/shop/v21_10/baskets"), asked("shop/v21_10/baskets").filter { it.endsWith("/baskets") })
        // Both adds posted their items to the basket created by the first add.
        assertEquals(2, asked("POST /s/retailer/dw/shop/v21_10/baskets/$basket/items").size)
    }

    @Test
    fun withNoSizeChosenAddToBagStaysDisabledUntilASizeIsTapped() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openRow(base, Shopper.searchList(base, "crew"), 0)
        val add = pdp.binding!!.priceSection.leftContainer

        // A colour but no size: the bar's add to bag is greyed out, and nothing is sent.
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        assertFalse(add.isEnabled)
        // "/items" would match any item post, so an empty result means add to bag sent nothing.
        assertTrue(asked("/items").isEmpty())
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 0)
        Phone.pumpUntil("add to bag enabled by the size") { add.isEnabled }
    }
}
