package com.elvatix.torrid.pickup

import android.Manifest
import android.location.Address
import android.location.Location
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.util.AppSession
import com.elvatix.torrid.bopis.PickUpSteps.addToBag
import com.elvatix.torrid.bopis.PickUpSteps.chooseStore
import com.elvatix.torrid.bopis.PickUpSteps.items
import com.elvatix.torrid.bopis.PickUpSteps.openWithSize
import com.elvatix.torrid.bopis.PickUpSteps.searchList
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.payment.PaymentSteps
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.PlayServicesShadows
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.ChooseStoreFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.OrderReviewFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.QASVerificationFragment
import com.google.gson.JsonParser
import com.torrid.android.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServices

/**
 * The checkout's pick-up store: a guest's basket holds two products to pick up in a store; on the
 * shipping step the shopper changes the store, searches stores by zip in the store chooser, chooses
 * one, which the step names; the guest and jane go on to payment. The phone is in Pasadena; its location is
 * allowed when the chooser asks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.Location::class, PlayServicesShadows.Places::class, PlayServicesShadows.Geocoding::class])
class PickUpStoreTest : WithShop() {

    @After
    fun newProcess() {
        // The basket's pick-up items hold their store's stock: jane's basket is emptied for the next test.
        AppSession.basketId?.takeIf { it.isNotEmpty() }?.let { Shopper.shopCall("DELETE", "/baskets/$it") }
        Phone.newProcess(session = true)
        PlayServices.position = null
        PlayServices.place = null
        Phone.forgetStores()
        MyApplication.pickupStore = null
        GlobalFunctions.storedPickupStore = null
        StoreLocationActivity.setSavedZipCode(null)
    }

    private fun shipment() = JsonParser.parseString(Shopper.shopCall("GET", "/baskets/${AppSession.basketId}")).asJsonObject
        .getAsJsonArray("shipments")[0].asJsonObject

    /**
     * A guest's bag: with [pickUp], the dress and the cardigan from their product pages, each to pick
     * up at Pasadena, the store chosen in the locator (as the bopis tests take them); else
     * the two tees and the blouse to ship.
     */
    private fun guestBag(pickUp: Boolean, base: BaseActivity? = null): Pair<FragmentActivity, CartFragment> {
        if (!pickUp) return Shopper.guestBagWithTwoProducts()
        val base = base ?: Shopper.homeTab(Shopper.guestStart())
        val dress = openWithSize(base, searchList(base, "dress"), 0, 1)
        chooseStore(dress, "91107", "Pasadena")
        addToBag(dress, 1)
        repeat(3) { base.onBackPressedDispatcher.onBackPressed(); Phone.look(1) }
        val cardigan = openWithSize(base, searchList(base, "cardigan"), 0, 0)
        chooseStore(cardigan, "91107", "Pasadena")
        Phone.tap(cardigan.bopisFulfillmentFragment.binding!!.options.pickUpContainer)
        Phone.look(1)
        addToBag(cardigan, 2)
        assertEquals(listOf("10030001002 BOPIS 5102", "10050001001 BOPIS 5102"), items())
        val bag = Shopper.bagTab(base)
        Phone.pumpUntil("the bag's items", 60) { "2 pick up items" in Phone.shown(base) }
        return base to bag
    }

    /** The bag's checkout, "continue as guest", and the shipping step once its basket is shown. */
    private fun shippingStep(pickUp: Boolean = true): Pair<FragmentActivity, InsiderCheckoutFragment> {
        val (base, bag) = guestBag(pickUp)
        Phone.tap(Shopper.checkoutSignIn(base, bag).binding.footerText)
        val checkout = Phone.open(Phone.nextAppScreen()) as FragmentActivity
        val step = checkout.supportFragmentManager.fragments.first { it is InsiderCheckoutFragment } as InsiderCheckoutFragment
        Phone.pumpUntil("the shipping step's basket") {
            if (pickUp) step.binding.layoutPickupMessages.txtBopisItems.text.isNotBlank() else "3 items" in Phone.shown(checkout)
        }
        return checkout to step
    }

    /** A step's pick-up store chosen at Pasadena's zip: City of Industry, saved; the shop's basket holds it. */
    private fun chooseCityOfIndustry(chooser: ChooseStoreFragment) {
        search(chooser, "91107")
        assertEquals(listOf("Pasadena", "City of Industry"), storeNames(chooser))
        Phone.tapFound { chooser.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgSelection) }
        Phone.tapFound { Shopper.withWord(chooser.requireView(), "Save") }
        Phone.pumpUntil("the store on the basket") { shipment().getAsJsonObject("shipping_address")?.get("id")?.asString == "5101" }
    }

    /** The store chooser the shipping step's "change" opens. */
    private fun storeChooser(checkout: FragmentActivity, step: InsiderCheckoutFragment): ChooseStoreFragment {
        // The shopper lets the app know where the phone is (in Pasadena) when the chooser asks.
        PlayServices.position = Location("fused").apply { latitude = 34.1478; longitude = -118.1445 }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PlayServices.place = Address(Locale.US).apply { locality = "Pasadena"; adminArea = "CA"; postalCode = "91107"; countryCode = "US" }
        changeAddress(step)
        Phone.pumpUntil("the store chooser") {
            (checkout.supportFragmentManager.findFragmentByTag("pick_up") as? ChooseStoreFragment)?.view != null
        }
        return checkout.supportFragmentManager.findFragmentByTag("pick_up") as ChooseStoreFragment
    }

    /** Taps the step's "change" that shows. */
    private fun changeAddress(step: InsiderCheckoutFragment) =
        Phone.tap(listOf(step.binding.layoutShipTo.txtChangeAddress, step.binding.layoutInsiderAddress.txtChangeAddress).first { it.isShown })

    /** The shopper types a zip, opens the radius list and picks 25 miles, which searches. */
    private fun search(chooser: ChooseStoreFragment, zip: String) {
        val before = chooser.binding.tvTitle.text.toString()
        (Shopper.withWord(chooser.requireView(), "Zip code") as android.widget.EditText).setText(zip)
        Phone.tap(chooser.binding.tvMiles)
        Phone.pumpUntil("the radius list") { chooser.binding.rvMiles.visibility == View.VISIBLE }
        chooser.binding.rvMiles.scrollToPosition(2)
        Phone.tapFound { Shopper.rowsOf(chooser.binding.rvMiles).findViewHolderForAdapterPosition(2)!!.itemView }
        Phone.pumpUntil("the stores of $zip") {
            chooser.binding.tvTitle.text.toString() != before && (chooser.binding.tvTitle.text.endsWith(zip) || chooser.binding.tvTitle.text.startsWith("No stores"))
        }
    }

    private fun storeNames(chooser: ChooseStoreFragment) = Shopper.rowTexts(chooser.binding.recyclerView, R.id.tVStoreName)

    @Test
    fun aStoreChosenByZipIsTheBasketsPickUpAddressAndThePaymentStepFollows() {
        val (checkout, step) = shippingStep()
        // The step tells when the items can be picked up.
        Phone.pumpUntil("the pick-up items") { step.binding.layoutPickupMessages.txtBopisItems.text.isNotBlank() }
        val pickUp = step.binding.layoutPickupMessages.txtBopisItems.text.toString()
        assertTrue(Phone.shown(checkout).toString(), pickUp.isNotBlank() && pickUp in Phone.shown(checkout))
        (Shopper.withWord(step.requireView(), "Email*") as EditText).setText("sam@example.com")
        val chooser = storeChooser(checkout, step)
        // It opens on the stores near the phone, its title naming the default radius.
        Phone.pumpUntil("the stores near the phone") { chooser.binding.tvTitle.text.endsWith("91107") }
        assertEquals("2 Stores within 50 miles of 91107", chooser.binding.tvTitle.text.toString())

        // A zip that no store is near: no store (the shopper's way back to the home tab after the
        // dress left the session no default store to offer).
        search(chooser, "99999")
        assertEquals("No stores were found within 25  miles. Please increase the search radius or change the search text.", chooser.binding.tvTitle.text.toString())
        assertEquals(emptyList<String>(), storeNames(chooser))

        // Pasadena's zip: its store, then City of Industry (14 miles); Houston is out of reach.
        search(chooser, "91107")
        assertEquals("2 Stores within 25  miles of 91107", chooser.binding.tvTitle.text.toString())
        assertEquals(listOf("Pasadena", "City of Industry"), storeNames(chooser))
        val save = Shopper.withWord(chooser.requireView(), "Save")
        assertFalse(save.isEnabled)
        Phone.tapFound { chooser.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgSelection) }
        assertTrue(save.isEnabled)
        Phone.tap(save)

        // The chosen store is the shipment's address at the shop, and the step offers to change it.
        Phone.pumpUntil("the store on the basket") { shipment().getAsJsonObject("shipping_address")?.get("id")?.asString == "5101" }
        val address = shipment().getAsJsonObject("shipping_address")
        assertEquals(listOf("18501 Gale Ave", "City of Industry", "91748"),
            listOf(address["address1"].asString, address["city"].asString, address["postal_code"].asString))
        Phone.pumpUntil("the step with the store") { "Change store" in Phone.shown(checkout) && !chooser.isAdded }
        assertEquals("18501 Gale Ave", step.binding.layoutShippingAddress.txtAddressLine.text.toString())
        // The step names the store its items wait at, and ships nothing: no shipping method row.
        assertStoreAndNoMethod(checkout, step)
        // Her e-mail typed before, she goes on from the address check the store change opens, the store's address kept.
        keepStoreAddress(checkout)
    }

    /** The address check's sheet that a store change opens: the store's address kept, the payment step follows. */
    private fun keepStoreAddress(checkout: FragmentActivity) {
        Phone.pumpUntil("the address check's sheet") { checkout.supportFragmentManager.fragments.any { it is QASVerificationFragment && it.view != null } }
        Phone.tap(checkout.supportFragmentManager.fragments.filterIsInstance<QASVerificationFragment>().first().binding.btnOriginalAddress)
        Phone.pumpUntil("the payment step") { checkout.supportFragmentManager.findFragmentByTag(checkout.getString(R.string.fragment_id_payment)) is PaymentFragment }
    }

    /** The step's pick-up store block names City of Industry; no shipping method row shows. */
    private fun assertStoreAndNoMethod(checkout: FragmentActivity, step: InsiderCheckoutFragment) {
        Phone.pumpUntil("the store named") { step.binding.pickupStoreLayout.tvStoreName.let { it.isShown && it.text.toString() == "City of Industry" } }
        Phone.look(2)
        assertTrue(Phone.shown(checkout).toString(), Phone.shown(checkout).none { "Standard Shipping" in it || "Estimated delivery" in it })
    }

    @Test
    fun janesPickUpBasketChangesItsStoreWhoseReviewAndOrderHoldItsItems() {
        // Jane, signed in before, adds the dress and the cardigan to pick up; the bag's CHECKOUT.
        val (_, bag) = guestBag(true, Shopper.homeTab(Shopper.janeSignedInBefore()))
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        val checkout = Phone.open(Phone.nextAppScreen()) as FragmentActivity
        val step = checkout.supportFragmentManager.fragments.filterIsInstance<InsiderCheckoutFragment>().first()
        Phone.pumpUntil("the pick-up items") { step.binding.layoutPickupMessages.txtBopisItems.text.isNotBlank() }
        Phone.look(3)
        // Pick up, not a home shipment with no address.
        val shown = Phone.shown(checkout)
        assertTrue(shown.toString(), step.binding.layoutPickupMessages.txtBopisItems.text.toString() in shown)
        assertTrue(shown.toString(), shown.none { "Standard Shipping" in it || it.startsWith(", ,") })
        // Her items to pick up, each link worded for the store chooser it opens.
        assertTrue(shown.toString(), "Challis Maxi Dress" in shown && shown.count { it == "Change store" } == 2)
        // The store they wait at is named before any change.
        assertTrue(shown.toString(), step.binding.pickupStoreLayout.tvStoreName.isShown && "Pasadena" in shown)
        chooseCityOfIndustry(storeChooser(checkout, step))
        assertEquals("5101", AppSession.userId)

        assertStoreAndNoMethod(checkout, step)

        // On to payment from the address check the store change opens (the store's address kept), her
        // saved card (its CVV typed) and the review, whose pick-up list folds by its arrow's word.
        keepStoreAddress(checkout)
        val payTag = checkout.getString(R.string.fragment_id_payment)
        val steps = PaymentSteps(shop).also { it.checkout = checkout; it.payment = checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment }
        Phone.pumpUntil("the payment methods") { (steps.payment.binding.payments.adapter?.itemCount ?: 0) > 0 }
        val chooser = steps.chooser()
        val master = (0..1).first { row -> steps.texts(steps.cardRow(chooser, row)).any { "4444" in it } }
        Phone.tapFound { Shopper.withWord(steps.cardRow(chooser, master), "Card details") }
        Phone.pumpUntil("its details") { steps.cardRow(chooser, master).findViewById<View>(R.id.etCvv).isShown }
        (Shopper.withWord(steps.cardRow(chooser, master), "CVV*") as EditText).setText("123")
        Phone.tap(chooser.binding.actionButton)
        Phone.pumpUntil("the card on the payment step") { !chooser.isAdded }
        Phone.tapFound { Shopper.withWord(steps.payment.requireView(), "PROCEED TO REVIEW") }
        val reviewTag = checkout.getString(R.string.fragment_id_order)
        Phone.pumpUntil("the order review") { (checkout.supportFragmentManager.findFragmentByTag(reviewTag) as? OrderReviewFragment)?.view != null }
        val review = checkout.supportFragmentManager.findFragmentByTag(reviewTag) as OrderReviewFragment
        val pickUps = review.binding.layoutPickup.recyclerViewPickUp
        Phone.pumpUntil("the review's pick-up list") { pickUps.isShown }
        // Her items, at the store she chose at the shipping step, whose phone dials it.
        Phone.pumpUntil("the items to pick up") { (pickUps.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Challis Maxi Dress", "Knit Cardigan Sale Edition"), Shopper.rowTexts(pickUps, R.id.tvTitle).sorted())
        assertEquals("City of Industry", review.binding.layoutPickup.txtStoreName.text.toString())
        Phone.tap(review.binding.layoutPickup.txtStorePhone)
        assertEquals("tel:626-555-0101", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        Phone.tapFound { Shopper.withWord(review.requireView(), "Show less") }
        assertFalse(pickUps.isShown)
        Phone.tapFound { Shopper.withWord(review.requireView(), "Show less") }
        assertTrue(pickUps.isShown)

        // The order placed holds her items, and their shipment, at that store.
        val order = shop.order(steps.placeOrder(review))!!
        assertEquals(listOf("10030001002 BOPIS 5101", "10050001001 BOPIS 5101"), order.getAsJsonArray("product_items").map { it.asJsonObject }
            .map { "${it["product_id"].asString} ${it["c_deliveryType"].asString} ${it["c_fromStoreId"].asString}" }.sorted())
        assertEquals("5101", order.getAsJsonArray("shipments")[0].asJsonObject["c_fromStoreId"].asString)
    }

    @Test
    fun aBasketWithNothingToPickUpChangesItsAddressNotItsStore() {
        val (checkout, step) = shippingStep(pickUp = false)
        Phone.pumpUntil("the items to ship") { "3 items" in Phone.shown(checkout) }
        Phone.look(1)
        // No pick-up message: nothing to pick up.
        assertTrue(step.binding.layoutPickupMessages.txtBopisItems.text.isBlank())
        changeAddress(step)
        Phone.look(2)
        assertTrue(checkout.supportFragmentManager.findFragmentByTag("pick_up") == null)
    }
}
