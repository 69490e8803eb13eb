/*
 * Opens a browsing start's cami page, waits for its recommendations panel, and checks that the
 * panel's decide request was made and that the cami itself is not among the recommended tees.
 * Tapping the first recommendation must push the crew tee's page. Back must then pop that page so
 * the cami's page is on top again.
 */
package com.elvatix.torrid.pdp2

import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.MonetateFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's recommendations (Monetate's decide, answered by the shop stand-in), from the start. */
@RunWith(RobolectricTestRunner::class)
class RecommendationsTest : WithShop() {

    @Test
    fun theCamisPageRecommendsOtherTeesAndATappedOneOpensItsPage() {
        val base = Shopper.startBrowsing()
        // Only the pair's second part, the panel's fragment, is kept; its view holds the list.
        val (_, reco) = Shopper.pagePart(base, "cami", R.id.monetate_container, MonetateFragment::class.java,
            R.id.recyclerViewRecommendedList, "the recommendations")
        // A non-empty result shows a decide request was recorded; its text explains a failure.
        val decide = asked("/monetate/api/engine/v1/decide/")
        assertTrue(decide.toString(), decide.isNotEmpty())
        val list = reco.requireView().findViewById<RecyclerView>(R.id.recyclerViewRecommendedList)
        // The tees other than the cami itself, in the data file's order: the crew tee first.
        assertTrue(Shopper.texts(list).none { it == "Lace Trim Cami Tee" })
        Shopper.firstRecommendationOpens(base, list, "Relaxed Fit Crew Tee")
        // The opened page's product_id ties the tap to product 10010001, not just a drawn name.
        assertEquals("10010001", Shopper.find(base, ProductDetailFragment::class.java)!!.requireArguments().getString("product_id"))
        // Back, the cami's page shows its product again.
        base.onBackPressedDispatcher.onBackPressed()
        // Back pops asynchronously, so this waits on the top page's productID, the cami's
        // 10010002.
        Phone.pumpUntil("the cami's page again") { (Shopper.top(base) as? ProductDetailFragment)?.productID == "10010002" }
        val cami = Shopper.top(base) as ProductDetailFragment
        assertEquals("Lace Trim Cami Tee", cami.binding!!.reviewSection.nameText.text.toString())
        // Checks the name is actually on screen, not only set in the binding.
        assertTrue(Phone.shown(base).contains("Lace Trim Cami Tee"))
    }
}
