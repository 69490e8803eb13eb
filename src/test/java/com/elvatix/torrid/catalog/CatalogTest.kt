package com.elvatix.torrid.catalog

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search, the product page and the add to bag, from the start ("start browsing") against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest : WithShop() {

    @After
    fun newProcess() {
        Phone.newProcess()
        MyApplication.maintenanceConfig = null
        shop.requests.clear()
    }

    /** Opens the row's product page and waits until its colours are shown. */
    private fun openProduct(base: BaseActivity, list: RecyclerView, row: Int): ProductDetailFragment {
        val before = Shopper.find(base, ProductDetailFragment::class.java)
        Shopper.tapRow(list, row)
        Phone.pumpUntil("the product page") {
            val pdp = Shopper.find(base, ProductDetailFragment::class.java)
            pdp != null && pdp !== before && (pdp.view?.findViewById<RecyclerView>(R.id.colorRecycler)?.adapter?.itemCount ?: 0) > 0
        }
        return Shopper.find(base, ProductDetailFragment::class.java)!!
    }

    /** Picks the first colour and the first size, then taps add to bag. */
    private fun addToBag(pdp: ProductDetailFragment) {
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        val sizes = pdp.requireView().findViewById<RecyclerView>(R.id.recyclerPdpSize)
        Phone.pumpUntil("the sizes") { (sizes.adapter?.itemCount ?: 0) > 0 }
        Shopper.tapRow(sizes, 0)
        // The bar's add to bag, once the page enables it for the size.
        Phone.pumpUntil("add to bag enabled") { pdp.binding!!.priceSection.leftContainer.isEnabled }
        pdp.binding!!.priceSection.leftContainer.performClick()
    }

    @Test
    fun aSearchSendsTheTypedTermAndListsWhatItFinds() {
        val base = Shopper.startBrowsing()
        val list = Shopper.searchList(base, "blouse")

        assertTrue(asked("NGAConnect-SearchBR").all { it.contains("q=blouse") })
        assertEquals(1, list.adapter!!.itemCount)
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }

    @Test
    fun aSecondSearchFromTheListsSearchIconOpensItsOwnList() {
        val base = Shopper.startBrowsing()
        Shopper.searchList(base, "tee")
        val first = Shopper.find(base, ProductListMasterFragment::class.java)!!

        // A search's list shows the searched term in its search bar in place of the search icon.
        assertTrue(first.binding!!.searchBar.root.isShown)
        first.binding!!.searchBar.root.performClick()
        Phone.pumpUntil("the search screen") { Shopper.find(base, SearchFragment::class.java)?.view != null }
        val input = Shopper.find(base, SearchFragment::class.java)!!.requireView().findViewById<EditText>(R.id.searchInput)
        input.setText("blouse")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Phone.pumpUntil("the second list") { Shopper.find(base, ProductListMasterFragment::class.java).let { it != null && it !== first && it.view != null } }
        val list = Shopper.find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
        Phone.pumpUntil("its products") { list.adapter?.itemCount == 1 }
        Shopper.tapRow(list, 0)
        assertTrue(Shopper.texts(list).contains("Georgette Tie Front Blouse"))
    }

    @Test
    fun twoProductsGoIntoTheBasketThatWasCreated() {
        val base = Shopper.startBrowsing()
        val list = Shopper.searchList(base, "tee")

        addToBag(openProduct(base, list, 0))
        Phone.pumpUntil("the first add") { AppSession.cartCount == 1 }
        val basket = AppSession.basketId!!
        base.onBackPressedDispatcher.onBackPressed()
        Phone.look(1)
        val second = openProduct(base, list, 2)
        addToBag(second)
        Phone.pumpUntil("the second add") { AppSession.cartCount == 2 }
        Phone.pumpUntil("the mini bag") { second.childFragmentManager.findFragmentByTag(second.getString(R.string.fragment_id_mini_cart)) != null }

        assertEquals(listOf("POST /s/retailer/dw/shop/v21_10/baskets"), asked("shop/v21_10/baskets").filter { it.endsWith("/baskets") })
        assertEquals(2, asked("POST /s/retailer/dw/shop/v21_10/baskets/$basket/items").size)
    }

    @Test
    fun withNoSizeChosenAddToBagStaysDisabledUntilASizeIsTapped() {
        val base = Shopper.startBrowsing()
        val pdp = openProduct(base, Shopper.searchList(base, "crew"), 0)
        val add = pdp.binding!!.priceSection.leftContainer

        // A colour but no size: the bar's add to bag is greyed out, and nothing is sent.
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        assertFalse(add.isEnabled)
        assertTrue(asked("/items").isEmpty())
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 0)
        Phone.pumpUntil("add to bag enabled by the size") { add.isEnabled }
    }
}
