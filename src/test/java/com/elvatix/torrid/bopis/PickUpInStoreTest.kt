package com.elvatix.torrid.bopis

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StoreLocationAdapter
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The product page's ship or pick up in store, from the start ("start browsing") against the stand-in
 * shop: a size, the store chosen in the store locator, the pick-up or ship choice, add to bag, the bag.
 */
@RunWith(RobolectricTestRunner::class)
class PickUpInStoreTest : WithShop() {

    @After
    fun newProcess() {
        Phone.newProcess()
        Phone.forgetStores()
        MyApplication.pickupStore = null
        GlobalFunctions.storedPickupStore = null
        StoreLocationActivity.setSavedZipCode(null)
        shop.requests.clear()
    }

    /** Searches the term from the home tab and waits for its product list. */
    private fun searchList(base: BaseActivity, term: String): RecyclerView {
        Shopper.search(base, term)
        Phone.pumpUntil("the products of $term") { asked("q=$term").isNotEmpty() && (Shopper.find(base, ProductListMasterFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.productRecycler)?.adapter?.itemCount ?: 0) > 0 }
        Phone.look(1)
        return Shopper.find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
    }

    /** Opens the row's product page, picks its colour and the size at sizeRow, and waits for the page's inventory answer. */
    private fun openWithSize(base: BaseActivity, list: RecyclerView, row: Int, sizeRow: Int): ProductDetailFragment {
        val before = Shopper.find(base, ProductDetailFragment::class.java)
        Shopper.tapRow(list, row)
        Phone.pumpUntil("the product page") {
            val pdp = Shopper.find(base, ProductDetailFragment::class.java)
            pdp != null && pdp !== before && (pdp.view?.findViewById<RecyclerView>(R.id.colorRecycler)?.adapter?.itemCount ?: 0) > 0
        }
        val pdp = Shopper.find(base, ProductDetailFragment::class.java)!!
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        chooseSize(pdp, sizeRow)
        return pdp
    }

    private fun chooseSize(pdp: ProductDetailFragment, sizeRow: Int) {
        val sizes = pdp.requireView().findViewById<RecyclerView>(R.id.recyclerPdpSize)
        Phone.pumpUntil("the sizes") { (sizes.adapter?.itemCount ?: 0) > 0 }
        Shopper.tapRow(sizes, sizeRow)
        Phone.pumpUntil("the size's inventory") { pdp.isbopisFragmentInitialized && pdp.bopisFulfillmentFragment.getInventoryModel()?.pid == pdp.productID }
        Phone.look(1)
    }

    /** "Choose store" on the page, a zip code searched in the store locator, that store's "select" radio. */
    private fun chooseStore(pdp: ProductDetailFragment, zip: String, storeName: String) {
        pdp.bopisFulfillmentFragment.binding!!.options.storeSelectButton.performClick()
        val locator = Phone.open(Phone.nextScreen()) as StoreLocationActivity
        // The shopper waits for the list the locator opens with before searching.
        Phone.pumpUntil("the locator's first list") { (locator.listFragment().storeListAdapter?.itemCount ?: 0) > 0 }
        shop.requests.clear()
        val search = locator.findViewById<EditText>(R.id.etSearch)
        search.setText(zip)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Phone.pumpUntil("the stores near $zip") { asked("postalCode=$zip&").isNotEmpty() && (locator.listFragment().storeListAdapter?.itemCount ?: 0) > 0 }
        Phone.look(1)
        locator.storeRow(storeName)!!.findViewById<View>(R.id.imgSelection).performClick()
        Phone.pumpUntil("the page's inventory at $storeName") { pdp.bopisFulfillmentFragment.getInventoryModel()?.storeName == storeName }
        Phone.look(1)
    }

    private fun StoreLocationActivity.listFragment() = supportFragmentManager.fragments.filterIsInstance<com.elvatix.torrid.view.fragments.StoreListingFragment>().first()

    /** The row of the locator's list that names the store. */
    private fun StoreLocationActivity.storeRow(storeName: String): View? {
        fun walk(v: View): RecyclerView? {
            if (v is RecyclerView && v.adapter is StoreLocationAdapter) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        val list = walk(window.decorView)!!
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            if (row != null && storeName in Shopper.texts(row)) return row
        }
        return null
    }

    private fun items(): List<String> {
        val items = shop.basket(AppSession.basketId!!).getAsJsonArray("product_items")
        return items.map { it.asJsonObject }.map { "${it["product_id"].asString} ${it["c_deliveryType"].asString} ${it["c_fromStoreId"].asString}" }
    }

    /** The texts of a list's rows, laid out. */
    private fun rowTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return Shopper.texts(list)
    }

    @Test
    fun onePickedUpInStoreAndOneShippedReachTheBasketAndTheBag() {
        val base = Shopper.homeTab(Shopper.guestStart())

        // The dress, size 1, picked up at the store chosen in the locator.
        val first = openWithSize(base, searchList(base, "dress"), 0, 1)
        chooseStore(first, "91748", "City of Industry")
        assertTrue(Shopper.texts(first.bopisFulfillmentFragment.view).contains("Free pickup at City of Industry"))
        first.binding!!.priceSection.leftContainer.performClick()
        Phone.pumpUntil("the first add") { AppSession.cartCount == 1 }
        repeat(3) { base.onBackPressedDispatcher.onBackPressed(); Phone.look(1) }

        // The cardigan: pick up chosen, then ship.
        val second = openWithSize(base, searchList(base, "cardigan"), 0, 0)
        chooseStore(second, "91748", "City of Industry")
        val options = second.bopisFulfillmentFragment.binding!!.options
        options.pickUpContainer.performClick()
        Phone.look(1)
        options.shipItContainer.performClick()
        Phone.look(1)
        second.binding!!.priceSection.leftContainer.performClick()
        Phone.pumpUntil("the second add") { AppSession.cartCount == 2 }

        assertEquals(listOf("10030001002 BOPIS 5101", "10050001001 STH "), items())

        base.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_cart
        val bagTag = base.getString(R.string.fragment_id_cart)
        Phone.pumpUntil("the bag tab") { base.supportFragmentManager.findFragmentByTag(bagTag) is CartFragment }
        val bag = base.supportFragmentManager.findFragmentByTag(bagTag) as CartFragment
        val pickUp = bag.requireView().findViewById<RecyclerView>(R.id.bopisRecycler)
        val shipped = bag.requireView().findViewById<RecyclerView>(R.id.cartRecycler)
        Phone.pumpUntil("the bag's two parts", 60) { pickUp.adapter?.itemCount == 1 && shipped.adapter?.itemCount == 1 }
        Phone.look(1)
        val shown = Shopper.texts(bag.view)
        assertTrue(shown.toString(), "1 pick up items" in shown && "1 ship it items" in shown)
        assertTrue(rowTexts(pickUp).toString(), "Challis Maxi Dress" in rowTexts(pickUp))
        assertTrue("Knit Cardigan Sale Edition" in rowTexts(shipped))
    }

    @Test
    fun aSizeTheStoreDoesNotHoldIsUnavailableThereAndShips() {
        val base = Shopper.homeTab(Shopper.guestStart())
        val pdp = openWithSize(base, searchList(base, "dress"), 0, 1)
        chooseStore(pdp, "91748", "City of Industry")

        // Size 3 is not in City of Industry's stock.
        chooseSize(pdp, 3)
        val bopis = pdp.bopisFulfillmentFragment
        assertTrue(Shopper.texts(bopis.view).contains("This item is unavailable at City of Industry."))
        assertTrue(!bopis.binding!!.options.pickUpContainer.isClickable)

        bopis.binding!!.options.shipItContainer.performClick()
        Phone.look(1)
        pdp.binding!!.priceSection.leftContainer.performClick()
        Phone.pumpUntil("the add") { AppSession.cartCount == 1 }
        assertEquals(listOf("10030001004 STH "), items())
    }
}
