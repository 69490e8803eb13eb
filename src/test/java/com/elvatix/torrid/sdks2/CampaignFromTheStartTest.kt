package com.elvatix.torrid.sdks2

import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithCampaign
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The campaign SDK from the README's start, by taps: the home's page view, a product page's page
 * view, and the cart after an add to the bag, as the campaign stand-in receives them.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignFromTheStartTest : WithCampaign() {

    private fun matched(pageType: String) = granify.recorded("/match").any { it.get("page_type")?.asString == pageType }

    /** Opens the row's product page, picks its first colour and size, and taps add to bag. */
    private fun addToBag(base: BaseActivity, list: RecyclerView, row: Int): ProductDetailFragment {
        val before = Shopper.find(base, ProductDetailFragment::class.java)
        Shopper.tapRow(list, row)
        Phone.pumpUntil("the product page") {
            val pdp = Shopper.find(base, ProductDetailFragment::class.java)
            pdp != null && pdp !== before && (pdp.view?.findViewById<RecyclerView>(R.id.colorRecycler)?.adapter?.itemCount ?: 0) > 0
        }
        val pdp = Shopper.find(base, ProductDetailFragment::class.java)!!
        Shopper.tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        val sizes = pdp.requireView().findViewById<RecyclerView>(R.id.recyclerPdpSize)
        Phone.pumpUntil("the sizes") { (sizes.adapter?.itemCount ?: 0) > 0 }
        Shopper.tapRow(sizes, 0)
        Phone.look(1)
        // The add-to-bag button as it stands in this tree (the product page's price section).
        pdp.binding!!.priceSection.leftContainer.performClick()
        return pdp
    }

    @Test
    fun homeAndAProductPageReachTheCampaignServer() {
        val base = Shopper.startBrowsing()
        Phone.pumpUntil("the home page view", 60) { matched("home") }

        val list = Shopper.searchList(base, "tee")
        addToBag(base, list, 0)
        Phone.pumpUntil("the product page view", 60) { matched("product") }
        Phone.pumpUntil("the first add") { AppSession.cartCount == 1 }

    }
}
