package com.elvatix.torrid.bopis

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.bopis.PickUpSteps.addToBag
import com.elvatix.torrid.bopis.PickUpSteps.chooseSize
import com.elvatix.torrid.bopis.PickUpSteps.chooseStore
import com.elvatix.torrid.bopis.PickUpSteps.items
import com.elvatix.torrid.bopis.PickUpSteps.openLocator
import com.elvatix.torrid.bopis.PickUpSteps.openWithSize
import com.elvatix.torrid.bopis.PickUpSteps.searchList
import com.elvatix.torrid.start.PlayServicesShadows
import org.robolectric.annotation.Config
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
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
@Config(shadows = [PlayServicesShadows.Location::class, PlayServicesShadows.Geocoding::class])
class PickUpInStoreTest : WithShop() {

    @After
    fun newProcess() {
        Phone.forgetStores()
        MyApplication.pickupStore = null
        GlobalFunctions.storedPickupStore = null
        StoreLocationActivity.setSavedZipCode(null)
    }

    /** The row at [position] of a list, scrolled to as a finger scrolls, as the bag lays it out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return Shopper.rowsOf(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of a list's rows, each scrolled to in turn. */
    private fun rowTexts(list: RecyclerView) = (0 until list.adapter!!.itemCount).flatMap { Shopper.texts(row(list, it)) }

    @Test
    fun onePickedUpInStoreAndOneShippedReachTheBasketAndTheBag() {
        val base = Shopper.homeTab(Shopper.guestStart())

        // The dress, size 1, picked up at the store chosen in the locator.
        val first = openWithSize(base, searchList(base, "dress"), 0, 1)
        chooseStore(first, "91748", "City of Industry")
        assertTrue(Shopper.texts(first.bopisFulfillmentFragment.view).contains("Free pickup at City of Industry"))
        addToBag(first, 1)
        repeat(3) { base.onBackPressedDispatcher.onBackPressed(); Phone.look(1) }

        // The cardigan: pick up chosen, then ship.
        val second = openWithSize(base, searchList(base, "cardigan"), 0, 0)
        chooseStore(second, "91748", "City of Industry")
        // Each choice tapped by the word its tap area shows (the store's pick-up is free).
        val options = second.bopisFulfillmentFragment.binding!!.options
        Shopper.tapText(options.root, "Free pick up")
        Phone.look(1)
        Shopper.tapText(options.root, "Ship to me")
        Phone.look(1)
        addToBag(second, 2)

        assertEquals(listOf("10030001002 BOPIS 5101", "10050001001 STH "), items())

        val bag = Shopper.bagTab(base)
        val pickUp = bag.requireView().findViewById<RecyclerView>(R.id.bopisRecycler)
        val shipped = bag.requireView().findViewById<RecyclerView>(R.id.cartRecycler)
        Phone.pumpUntil("the bag's two parts", 60) { pickUp.adapter?.itemCount == 1 && shipped.adapter?.itemCount == 1 }
        Phone.look(1)
        val shown = Shopper.texts(bag.view)
        assertTrue(shown.toString(), "1 pick up items" in shown && "1 ship it items" in shown)
        assertTrue(rowTexts(pickUp).toString(), "Challis Maxi Dress" in rowTexts(pickUp))
        assertTrue("Knit Cardigan Sale Edition" in rowTexts(shipped))
        // A row's choices carry their words: the buttons their descriptions, the labels beside them their text.
        assertTrue(rowTexts(shipped).toString(), rowTexts(shipped).containsAll(listOf("Ship to me", "Pick up in store")))
        assertEquals(listOf(R.id.imgBtnShipIt, R.id.imgBtnPickUp), listOf("Ship to me", "Pick up in store").map { Shopper.withWord(row(shipped, 0), it).id })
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

        Shopper.tapText(bopis.binding!!.options.root, "Ship to me")
        Phone.look(1)
        addToBag(pdp, 1)
        assertEquals(listOf("10030001004 STH "), items())
    }

    @Test
    fun aZipWithNoStoreSaysSoAndListsNone() {
        val base = Shopper.homeTab(Shopper.guestStart())
        val locator = openLocator(openWithSize(base, searchList(base, "dress"), 0, 1))
        Shopper.storeSearch(locator, "59901")
        Phone.pumpUntil("the no-store message") { locator.binding.lblSearchError.isShown }
        // No dead Previous and Next over an empty header.
        assertTrue(listOf("Previous", "Next").none { runCatching { Shopper.withWord(locator.binding.root, it) }.isSuccess })
        assertEquals(locator.getString(R.string.no_stores_found_near, "59901"), locator.binding.lblSearchError.text.toString())
        assertEquals(0, Shopper.storeList(locator).adapter!!.itemCount)
    }
}
