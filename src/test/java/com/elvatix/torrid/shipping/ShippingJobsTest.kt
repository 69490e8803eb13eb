package com.elvatix.torrid.shipping

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.catalog.Shopper.shopCall
import com.elvatix.torrid.payment.methodsShown
import com.elvatix.torrid.payment.typeAddress
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.AddressesFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CreateAddressFragment
import com.elvatix.torrid.view.fragments.CustomInfoFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.ShippingMethodsFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The checkout's shipping step for jane, signed in, from the start: her saved address goes on the
 * basket, the basket's shipping methods are offered, a chosen one is held by the shop's basket and
 * the step hands on to the payment step.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ShippingJobsTest : WithShop() {

    @After
    fun newProcess() {
        // Each test's shopper starts with an empty bag (the product pages add, not update).
        AppSession.basketId?.takeIf { it.isNotEmpty() }?.let { shopCall("DELETE", "/baskets/$it") }
        Phone.newProcess(session = true)
    }

    /** How many requests the shop had when the checkout was tapped. */
    private var mark = 0

    /** Her bag, and the checkout screen its CHECKOUT asked for last. */
    private lateinit var bag: CartFragment
    private lateinit var next: Intent

    /** Jane, signed in before, with two products in her basket, taps the bag's checkout button. */
    private fun shippingStep(beforeCheckout: () -> Unit = {}): Pair<FragmentActivity, InsiderCheckoutFragment> {
        // Her customer id is kept from that sign-in: the main screen fetches her SDK keys with it.
        bag = Shopper.bagWithTwoProducts(Shopper.homeTab(Shopper.janeSignedInBefore()))
        beforeCheckout()
        return checkout()
    }

    /** The bag's CHECKOUT tapped: the shipping step. */
    private fun checkout(): Pair<FragmentActivity, InsiderCheckoutFragment> {
        mark = shop.requests().size
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        next = Phone.nextAppScreen()
        val checkout = Phone.open(next) as FragmentActivity
        return checkout to checkout.supportFragmentManager.fragments.filterIsInstance<InsiderCheckoutFragment>().first()
    }

    @Test
    fun savedAddressGoesOnTheBasketOnceAndAChosenMethodLeadsToPayment() {
        val (checkout, step) = shippingStep()
        val basketId = AppSession.basketId!!
        // Her saved address is put on the basket's shipment; its methods are asked of that basket.
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        Phone.pumpUntil("the preselected method") { "\"id\":\"standard\"" in shopCall("GET", "/baskets/$basketId") }
        Phone.look(3)
        val sent = shop.requests().let { it.subList(mark, it.size) }
        assertTrue(sent.toString(), sent.none { "baskets/null" in it || "baskets/0/" in it })
        assertTrue(sent.toString(), sent.any { it.startsWith("GET") && "/baskets/$basketId/shipments/me/shipping_methods" in it })
        // Saving the address does not submit it again and again.
        assertTrue(sent.toString(), sent.count { "/baskets/$basketId/shipments/me/shipping_address" in it } <= 2)
        assertTrue(shopCall("GET", "/baskets/$basketId").contains("\"address1\":\"100 Main St\""))

        // The shopper opens the methods and chooses express.
        Phone.tapFound { Shopper.withWord(step.binding.layoutShippingMethod.root, "Edit") }
        Phone.pumpUntil("the shipping methods sheet") {
            checkout.supportFragmentManager.fragments.any { it is ShippingMethodsFragment && it.view != null }
        }
        val sheet = checkout.supportFragmentManager.fragments.filterIsInstance<ShippingMethodsFragment>().first()
        val rows = sheet.binding.rvShippingMethods
        Phone.pumpUntil("the methods listed") { rows.childCount == 3 }
        Phone.tapFound { rows.getChildAt(1) }
        Phone.tap(sheet.binding.btnSave)

        Phone.pumpUntil("the payment step") {
            checkout.supportFragmentManager.findFragmentByTag(checkout.getString(R.string.fragment_id_payment)) is PaymentFragment
        }
        val held = shopCall("GET", "/baskets/$basketId")
        assertEquals("express", Regex("\"shipping_method\":\\{[^}]*\"id\":\"([a-z]+)\"").find(held)?.groupValues?.get(1)
            ?: Regex("\"shipping_method\":\\{.*?\"id\":\"([a-z]+)\"").find(held)!!.groupValues[1])

        // Back on the step (the payment step's back icon), its summary holds the chosen method's shipping.
        Phone.tap((checkout.supportFragmentManager.findFragmentByTag(checkout.getString(R.string.fragment_id_payment)) as PaymentFragment).binding.backPayIcon)
        Phone.pumpUntil("the shipping step again") { checkout.supportFragmentManager.findFragmentByTag(checkout.getString(R.string.fragment_id_payment)) == null }
        Phone.look(2)
        assertEquals("$ 14.95", step.binding.layoutOrderSummary.txtShippingValue.text.toString())
        // The step's CONTINUE goes on to payment with express still on the basket.
        Phone.tap(step.binding.btnContinue)
        Phone.pumpUntil("the payment step again") {
            checkout.supportFragmentManager.findFragmentByTag(checkout.getString(R.string.fragment_id_payment)) is PaymentFragment
        }
        Phone.look(2)
        assertTrue(shopCall("GET", "/baskets/$basketId"), "\"id\":\"express\"" in shopCall("GET", "/baskets/$basketId"))
    }

    @Test
    fun typedAddressNeedsItsCityAndASuggestionFillsItIn() {
        // Jane has no saved address this time (this test runs last): the step offers its address form.
        val (checkout, step) = shippingStep {
            for (id in listOf("home", "work")) shopCall("DELETE", "/customers/abcCustomer0001/addresses/$id")
        }
        val basketId = AppSession.basketId!!
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        Phone.look(2)
        changeAddress(step)
        Phone.pumpUntil("the address form") {
            step.childFragmentManager.fragments.any { it is CreateAddressFragment && it.view != null }
        }
        val formFragment = step.childFragmentManager.fragments.filterIsInstance<CreateAddressFragment>().first()
        val form = formFragment.binding.contentBinding
        typeAddress(step, form, "Jane", "Shopper", "200 Oak Ave", "78701", city = null)
        val place = step.binding.layoutPlaceOrderBottom.btnPlaceOrder

        // Without a city the form shows its message, and nothing is sent.
        Phone.tap(place)
        Phone.pumpUntil("the city's message") { form.cityError.visibility == View.VISIBLE }
        assertEquals(checkoutString(R.string.this_field_is_required_error_msg), form.cityError.text.toString())
        assertEquals(View.GONE, form.zipCodeError.visibility)
        assertTrue(shop.requests().let { it.subList(mark, it.size) }.none { "shipping_address" in it })

        // She searches the street again and picks the suggestion, which fills in the city.
        form.searchInput.requestFocus()
        form.searchInput.setText("200 Oak")
        val places = form.recyclerViewPlaces
        Phone.pumpUntil("the address suggestions") { places.visibility == View.VISIBLE && places.childCount == 2 }
        assertEquals("200 Oak Ave, Austin TX 78701", texts(places.getChildAt(0)).first())
        Phone.tapFound { places.getChildAt(0) }
        Phone.pumpUntil("the city from the suggestion") { form.zipCodeState.text.toString() == "Austin" }
        // Her street field shows the street picked, not the part she typed.
        assertEquals("200 Oak Ave", form.searchInput.text.toString())
        form.fullName.setText("Apt 4")

        // With the city the address, both its lines, goes on the basket, and its shipping methods are offered.
        Phone.tap(place)
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        val held = shopCall("GET", "/baskets/$basketId")
        assertTrue(held, "\"address1\":\"200 Oak Ave\",\"address2\":\"Apt 4\",\"city\":\"Austin\"" in held && "\"state_code\":\"TX\"" in held && "\"postal_code\":\"78701\"" in held)
    }

    @Test
    fun secondSavedAddressPickedFromTheListGoesOnTheBasket() {
        val (checkout, step) = shippingStep {
            shopCall("POST", "/customers/abcCustomer0001/addresses", "{\"address_id\":\"work\",\"first_name\":\"Jane\"," +
                "\"last_name\":\"Shopper\",\"address1\":\"12 Elm St\",\"city\":\"Denver\",\"state_code\":\"CO\"," +
                "\"postal_code\":\"80202\",\"country_code\":\"US\",\"phone\":\"3035550100\"}")
        }
        val basketId = AppSession.basketId!!
        // Her preferred address goes on the basket first.
        Phone.pumpUntil("the preferred address on the basket") { "\"address1\":\"100 Main St\"" in shopCall("GET", "/baskets/$basketId") }
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        Phone.look(2)

        // She changes the address: her two saved addresses are listed, she picks the other one.
        changeAddress(step)
        Phone.pumpUntil("the saved addresses") {
            checkout.supportFragmentManager.fragments.any { it is AddressesFragment && it.view != null }
        }
        val picker = checkout.supportFragmentManager.fragments.filterIsInstance<AddressesFragment>().first()
        val list = picker.binding.itemsList
        assertEquals(2, list.adapter!!.itemCount)
        list.scrollToPosition(1)
        Phone.pumpUntil("the second address") { list.layoutManager!!.findViewByPosition(1) != null }
        val second = list.layoutManager!!.findViewByPosition(1)!!
        assertTrue("12 Elm St" in texts(second))
        Phone.tap(second)
        val picked = shop.requests().size
        Phone.tap(picker.binding.btnSave)

        Phone.pumpUntil("the second address on the basket") { "\"address1\":\"12 Elm St\",\"city\":\"Denver\"" in shopCall("GET", "/baskets/$basketId") }
        // The methods are asked again, for the new address.
        Phone.pumpUntil("the methods for the new address") {
            shop.requests().let { it.subList(picked, it.size) }.any { it.startsWith("GET") && "/baskets/$basketId/shipments/me/shipping_methods" in it }
        }
    }

    @Test
    fun aSavedAddressWithoutAStateGoesOnTheBasketWithoutOne() {
        val (checkout, step) = shippingStep {
            shopCall("POST", "/customers/abcCustomer0001/addresses", "{\"address_id\":\"abroad\",\"first_name\":\"Jane\"," +
                "\"last_name\":\"Shopper\",\"address1\":\"1 High St\",\"city\":\"London\"," +
                "\"postal_code\":\"SW1A 1AA\",\"country_code\":\"GB\",\"phone\":\"2075550100\"}")
        }
        val basketId = AppSession.basketId!!
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        // She picks her address abroad, which has no state, from her saved addresses.
        changeAddress(step)
        Phone.pumpUntil("the saved addresses") { checkout.supportFragmentManager.fragments.any { it is AddressesFragment && it.view != null } }
        val picker = checkout.supportFragmentManager.fragments.filterIsInstance<AddressesFragment>().first()
        val list = picker.binding.itemsList
        list.scrollToPosition(1)
        Phone.pumpUntil("the address abroad") { list.layoutManager!!.findViewByPosition(1) != null }
        Phone.tap(list.layoutManager!!.findViewByPosition(1)!!)
        Phone.tap(picker.binding.btnSave)
        Phone.pumpUntil("the address abroad on the basket") { "\"address1\":\"1 High St\"" in shopCall("GET", "/baskets/$basketId") }
        val held = shopCall("GET", "/baskets/$basketId")
        shopCall("DELETE", "/customers/abcCustomer0001/addresses/abroad")
        assertTrue(held, "\"state_code\":\"null\"" !in held)
    }

    @Test
    fun aWrongPromoCodeShowsItsErrorAndSave20IsAppliedToTheBasket() {
        val (checkout, step) = shippingStep()
        val basketId = AppSession.basketId!!
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        val promo = step.binding.layoutPromo
        promo.editInputPromo.setText("nosuchcode")
        Phone.tap(step.binding.layoutOrderSummary.btnApply)
        Phone.pumpUntil("the promo's error") { promo.txtPromoError.isShown }
        assertEquals("The code is not recognized, please try again.", promo.txtPromoError.text.toString())

        // The code she meant: the shop's basket holds it, the field is cleared and the summary shows the 20% off.
        promo.editInputPromo.setText("save20")
        Phone.tap(step.binding.layoutOrderSummary.btnApply)
        Phone.pumpUntil("the coupon on the basket") { "\"code\":\"SAVE20\"" in shopCall("GET", "/baskets/$basketId") }
        Phone.pumpUntil("the discount in the summary") { "20% off your order" in Phone.shown(checkout) }
        // 20% off 98.90, with tax at 8%.
        assertEquals("-$ 19.78", Shopper.beside(Phone.shown(checkout), "20% off your order"))
        assertEquals("$ 85.45", Shopper.beside(Phone.shown(checkout), "Total"))
        assertEquals("", promo.editInputPromo.text.toString())
        assertTrue(!promo.txtPromoError.isShown)
    }

    @Test
    fun theSummarysInfoButtonsOpenTheirSheets() {
        val (checkout, step) = shippingStep()
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        val summary = step.binding.orderSummary
        Phone.pumpUntil("the summary's info buttons") { summary.imgViewShippingInfo.isShown && summary.imgViewTaxInfo.isShown }
        for ((info, text) in listOf(summary.imgViewShippingInfo to R.string.estimated_shipping_cost_text, summary.imgViewTaxInfo to R.string.estimated_tax_is_based)) {
            Phone.tap(info)
            Phone.pumpUntil("the info sheet") { checkout.supportFragmentManager.fragments.any { it is CustomInfoFragment && it.isResumed } }
            val sheet = checkout.supportFragmentManager.fragments.filterIsInstance<CustomInfoFragment>().first()
            assertEquals(checkoutString(text), sheet.binding.titleText.text.toString())
            Phone.tap(sheet.binding.button)
            Phone.pumpUntil("the sheet closed") { !sheet.isAdded }
        }
    }

    @Test
    fun checkoutOpensTheStepAgainAfterEditBagAndAfterBack() {
        val (checkout, step) = shippingStep()
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        Phone.tapFound { Shopper.withWord(step.requireView(), "Edit bag") }
        val (again, second) = returnAndCheckout(checkout)
        Phone.pumpUntil("the shipping step's basket again") { "3 items" in Phone.shown(again) }
        Phone.tapFound { Shopper.withWord(second.requireView(), "Back") }
        val (third, _) = returnAndCheckout(again)
        Phone.pumpUntil("the shipping step's basket a third time") { "3 items" in Phone.shown(third) }
    }

    /** The checkout closes, the system hands its result back to her bag, and she taps CHECKOUT again. */
    private fun returnAndCheckout(checkout: FragmentActivity): Pair<FragmentActivity, InsiderCheckoutFragment> {
        Phone.pumpUntil("the checkout closed") { checkout.isFinishing }
        val done = Shadows.shadowOf(checkout)
        Shadows.shadowOf(bag.requireActivity()).receiveResult(next, done.resultCode, done.resultIntent)
        Phone.look(1)
        return checkout()
    }

    /** Taps the step's "change address" that shows. */
    private fun changeAddress(step: InsiderCheckoutFragment) =
        Phone.tap(listOf(step.binding.layoutShipTo.txtChangeAddress, step.binding.layoutInsiderAddress.txtChangeAddress).first { it.isShown })

    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun checkoutString(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun thePickersNewAddressIsSavedToHerAddressesAndGoesOnTheBasket() {
        val (checkout, step) = shippingStep()
        val basketId = AppSession.basketId!!
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        // From her saved addresses she adds a new one: its form opens, she picks 200 Oak Ave and saves it.
        changeAddress(step)
        Phone.pumpUntil("the saved addresses") { checkout.supportFragmentManager.fragments.any { it is AddressesFragment && it.view != null } }
        Phone.tapFound { Shopper.withWord(checkout.supportFragmentManager.fragments.filterIsInstance<AddressesFragment>().first().requireView(), "ADD NEW ADDRESS") }
        Phone.pumpUntil("the address sheet") { checkout.supportFragmentManager.fragments.any { it is CreateAddressFragment && it.bindingInitialized } }
        val form = checkout.supportFragmentManager.fragments.filterIsInstance<CreateAddressFragment>().last().binding.contentBinding
        form.firstName.setText("Jane")
        form.lastName.setText("Shopper")
        form.phone.setText("5125550100")
        Shopper.pickOakAve(form)
        Phone.tapFound { Shopper.withWord(form.root, "SAVE") }

        // It goes on the basket and is among her addresses; then it is removed (the last test removes only home and work).
        Phone.pumpUntil("the new address on the basket") { "\"address1\":\"200 Oak Ave\",\"address2\":\" \",\"city\":\"Austin\"" in shopCall("GET", "/baskets/$basketId") }
        val saved = shop.customer("abcCustomer0001").getAsJsonArray("addresses").map { it.asJsonObject }.first { it["address1"].asString == "200 Oak Ave" }
        shopCall("DELETE", "/customers/abcCustomer0001/addresses/${saved["address_id"].asString}")
    }
}
