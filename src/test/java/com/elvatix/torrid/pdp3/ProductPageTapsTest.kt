package com.elvatix.torrid.pdp3

import android.view.View
import androidx.fragment.app.DialogFragment
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.bopis.PickUpSteps
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's bar (quantity and add to bag) and its other buttons, tapped from the start. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTapsTest : WithShop() {

    @Test
    fun plusAndMinusSetTheQuantityThatAddToBagPuts() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openWithSizes(base, "cami")
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.look(1)
        val bar = pdp.binding!!.priceSection
        assertEquals("1", bar.subtitleText.text.toString())
        // Minus at 1 keeps 1 and greys itself out.
        Phone.tap(bar.leftButton)
        Phone.look(1)
        assertEquals("1", bar.subtitleText.text.toString())
        assertFalse("minus at 1", bar.leftButton.isEnabled)

        Phone.tap(bar.rightButton)
        Phone.pumpUntil("two") { bar.subtitleText.text.toString() == "2" }
        Phone.tap(bar.rightButton)
        Phone.pumpUntil("three") { bar.subtitleText.text.toString() == "3" }
        assertTrue(bar.leftButton.isEnabled)
        Phone.tap(bar.leftButton)
        Phone.pumpUntil("two again") { bar.subtitleText.text.toString() == "2" }

        assertTrue(bar.leftContainer.isEnabled)
        Phone.tap(bar.leftContainer)
        Phone.pumpUntil("the add") { AppSession.cartCount > 0 }
        val line = shop.basket(AppSession.basketId!!).getAsJsonArray("product_items").single().asJsonObject
        assertEquals(pdp.productID, line["product_id"].asString)
        assertEquals(2, line["quantity"].asInt)
    }

    @Test
    fun shippingDetailsOpenAndClose() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "blouse")
        val b = pdp.binding!!

        // Closed until the first tap opens them.
        assertEquals(View.GONE, b.detailText7.visibility)
        Phone.tap(b.zoomButton)
        Phone.look(1)
        assertEquals(View.VISIBLE, b.detailText7.visibility)
        assertTrue(b.detailText7.text.toString(), b.detailText7.text.startsWith("Free standard shipping"))
        Phone.tap(b.zoomButton)
        Phone.look(1)
        assertEquals(View.GONE, b.detailText7.visibility)
    }

    @Test
    fun theStoreButtonByItsWordOpensTheStoreChooser() {
        val base = Shopper.startBrowsing()
        // The dress, which can be picked up in a store, with its size: the page's answer names the
        // first store that holds it, and the button offers to change it.
        val pdp = PickUpSteps.openWithSize(base, PickUpSteps.searchList(base, "dress"), 0, 1)
        Phone.tapFound { Shopper.withWord(pdp.bopisFulfillmentFragment.requireView(), "Change store") }
        assertEquals(StoreLocationActivity::class.java.name, Phone.nextScreen().component!!.className)
    }

    @Test
    fun thePageShowsNoArrowsWithoutAJob() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "blouse")
        val arrows = pdp.binding!!.bazaarVoiceSection
        assertFalse(arrows.imgBtnBack.isShown || arrows.imgBtnNext.isShown)
    }

    @Test
    fun viewBagOpensTheBag() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openWithSizes(base, "dress")

        // The page's own VIEW BAG stays gone; an add opens the mini bag, whose View bag opens the bag.
        Shopper.addFromPage(pdp, 1)
        val mini = pdp.childFragmentManager.findFragmentByTag(pdp.getString(R.string.fragment_id_mini_cart)) as DialogFragment
        Phone.tapFound { Shopper.withWord(mini.dialog!!.window!!.decorView, "View bag") }
        Phone.pumpUntil("the bag") { (base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_cart)) as? CartFragment)?.view?.isShown == true }
        // Back, as the system hands it to the activity: from the bag, a tab's root, to the home tab.
        base.onBackPressed()
        Phone.pumpUntil("the home tab") { Shopper.top(base) is HomeFragment && Shopper.top(base)!!.view!!.isShown }
    }

    @Test
    fun theMiniBagOfASecondAddNamesTheAddedProduct() {
        val base = Shopper.startBrowsing()
        Shopper.addFromPage(Shopper.openWithSizes(base, "crew"), 1)
        Shopper.backHome(base)
        val pdp = Shopper.openWithSizes(base, "jean")
        Shopper.addFromPage(pdp, 1)
        // The add answers the whole basket, the tee's line first: the mini bag names the jean's line.
        val mini = pdp.childFragmentManager.findFragmentByTag(pdp.getString(R.string.fragment_id_mini_cart)) as DialogFragment
        Phone.pumpUntil("the mini bag") { mini.dialog?.isShowing == true }
        val shown = Shopper.texts(mini.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), "Bombshell Skinny Jean" in shown && "Item #${pdp.productID}" in shown)
        // Colour, size and quantity each stand right of their word, the bag rows' words.
        for ((word, value) in listOf(R.string.bag_color_label to "Dark Wash", R.string.bag_size_label to "16", R.string.quantity_title to "1")) {
            val (at, valueAt) = listOf(pdp.getString(word), value).map { IntArray(2).also(Shopper.withWord(mini.dialog!!.window!!.decorView, it)::getLocationOnScreen) }
            assertTrue(shown.toString(), at[0] < valueAt[0] && at[1] == valueAt[1])
        }
    }

    @Test
    fun theToolbarsSearchListsItsOwnResultsAndItsBackLeavesThePageForItsList() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "blouse")
        val list = Shopper.find(base, ProductListMasterFragment::class.java)!!

        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Search") }
        Phone.pumpUntil("the search screen") { (Shopper.top(base) as? SearchFragment)?.view?.findViewById<View>(R.id.searchInput)?.isShown == true }
        // A search from there lists its products; Back twice shows the page again.
        Shopper.searchFromList(base, list, "tee")
        base.onBackPressed()
        base.onBackPressed()
        Phone.pumpUntil("the page again") { Shopper.top(base) === pdp && pdp.binding?.reviewSection?.nameText?.isShown == true }
        assertEquals("Georgette Tie Front Blouse", pdp.binding!!.reviewSection.nameText.text.toString())
        // The toolbar's Back leaves the page for its list.
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Back") }
        Phone.pumpUntil("the list again") { !pdp.isAdded && Shopper.top(base) === list && list.requireView().isShown }
    }
}
