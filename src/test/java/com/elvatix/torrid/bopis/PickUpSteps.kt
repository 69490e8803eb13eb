package com.elvatix.torrid.bopis

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StoreLocationAdapter
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.StoreListingFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R

/**
 * The product page's pick up in store, as a shopper takes it: a search's list, a product's page with
 * its colour and size, "choose store" and a store searched by zip in the store locator, add to bag.
 * Waits read the screen and the stand-in shop.
 */
object PickUpSteps {

    private fun asked(part: String) = synchronized(WithShop.shop.requests) { WithShop.shop.requests.filter { it.contains(part) } }

    /** The product lines of the shop's basket: "id deliveryType storeId". */
    fun items(): List<String> {
        val id = AppSession.basketId
        if (id.isNullOrEmpty()) return emptyList()
        val items = WithShop.shop.basket(id)?.getAsJsonArray("product_items") ?: return emptyList()
        return items.map { it.asJsonObject }.map { "${it["product_id"].asString} ${it["c_deliveryType"].asString} ${it["c_fromStoreId"].asString}" }
    }

    /** Searches the term from the home tab and waits for its product list. */
    fun searchList(base: BaseActivity, term: String): RecyclerView {
        Shopper.search(base, term)
        Phone.pumpUntil("the products of $term") { asked("q=$term").isNotEmpty() && (Shopper.find(base, ProductListMasterFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.productRecycler)?.adapter?.itemCount ?: 0) > 0 }
        Phone.look(1)
        return Shopper.find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById(R.id.productRecycler)
    }

    /** Opens the row's product page, picks its colour and the size at sizeRow, and waits for the shop's pick-up answer. */
    fun openWithSize(base: BaseActivity, list: RecyclerView, row: Int, sizeRow: Int): ProductDetailFragment {
        val pdp = Shopper.openRow(base, list, row)
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        chooseSize(pdp, sizeRow)
        return pdp
    }

    fun chooseSize(pdp: ProductDetailFragment, sizeRow: Int) {
        val sizes = pdp.requireView().findViewById<RecyclerView>(R.id.recyclerPdpSize)
        Phone.pumpUntil("the sizes") { (sizes.adapter?.itemCount ?: 0) > 0 }
        val answers = asked("Bopis-GetDeliveryOptions").size
        Shopper.tapRow(sizes, sizeRow)
        Phone.pumpUntil("the size's pick-up answer") { asked("Bopis-GetDeliveryOptions").size > answers }
        Phone.look(2)
    }

    /** "Choose store" on the page: the store locator, once it lists the stores it opens with. */
    fun openLocator(pdp: ProductDetailFragment): StoreLocationActivity {
        Phone.tap(pdp.bopisFulfillmentFragment.binding!!.options.storeSelectButton)
        val locator = Phone.open(Phone.nextScreen()) as StoreLocationActivity
        // The shopper waits for the list the locator opens with before searching.
        Phone.pumpUntil("the locator's first list") { (locator.listFragment().storeListAdapter?.itemCount ?: 0) > 0 }
        return locator
    }

    /** [openLocator], a zip code searched in it, that store's "select" radio. */
    fun chooseStore(pdp: ProductDetailFragment, zip: String, storeName: String) {
        val locator = openLocator(pdp)
        val searched = asked("postalCode=$zip&").size
        Shopper.storeSearch(locator, zip)
        Phone.pumpUntil("the stores near $zip") { asked("postalCode=$zip&").size > searched && (locator.listFragment().storeListAdapter?.itemCount ?: 0) > 0 }
        Phone.look(1)
        val answers = asked("Bopis-GetDeliveryOptions").size
        Phone.tapFound { Shopper.withWord(locator.storeRow(storeName)!!, "Choose this store") }
        Phone.pumpUntil("the page's pick-up at $storeName") {
            asked("Bopis-GetDeliveryOptions").size > answers && Shopper.texts(pdp.bopisFulfillmentFragment.view).any { storeName in it }
        }
        Phone.look(2)
    }

    /** The page's add to bag, and the shop's basket with [lines] lines. */
    fun addToBag(pdp: ProductDetailFragment, lines: Int) {
        Phone.tap(pdp.binding!!.priceSection.leftContainer)
        Phone.pumpUntil("line $lines in the basket") { items().size == lines }
        Phone.look(1)
    }

    private fun StoreLocationActivity.listFragment() = supportFragmentManager.fragments.filterIsInstance<StoreListingFragment>().first()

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
            val row = Shopper.rowsOf(list).findViewHolderForAdapterPosition(position)?.itemView
            if (row != null && storeName in Shopper.texts(row)) return row
        }
        return null
    }
}
