package com.elvatix.torrid.payment

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.AddCreditCardFragment
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.CreateAddressFragment
import com.elvatix.torrid.view.fragments.InformationFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.OrderConfirmationFragment
import com.elvatix.torrid.view.fragments.OrderReviewFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.QASVerificationFragment
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A guest's order by taps: two products in the bag, checkout, "continue as guest", her address typed
 * on the shipping step, a new card on the payment step, the review, place order, and the
 * confirmation with the number of the order that the shop holds.
 */
@RunWith(RobolectricTestRunner::class)
class GuestOrderTest : WithShop() {

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() = steps.newProcess()

    private fun basket() = Shopper.shopCall("GET", "/baskets/${AppSession.basketId}")

    /** The shopper swipes the confirmation up, a little at a time, until [v] shows on the screen. */
    private fun swipeTo(confirmation: OrderConfirmationFragment, v: View) {
        repeat(80) { if (!(v.isShown && v.getGlobalVisibleRect(Rect()) && v.height > 0)) confirmation.requireView().scrollBy(0, 60) }
        assertTrue(v.toString() + " reached", v.getGlobalVisibleRect(Rect()) && v.height > 0)
    }

    @Test
    fun aGuestsOrderGoesFromHerBagToTheConfirmationOfTheOrderTheShopHolds() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        steps.base = base
        // WELCOME10, typed and applied in her bag.
        val promo = Shopper.withWord(bag.requireView().findViewById(R.id.layoutOrderSummary), "Promo code") as EditText
        promo.setText("WELCOME10")
        Phone.tap(bag.requireView().findViewById<View>(R.id.layoutOrderSummary).findViewById<View>(R.id.btnApply))
        Phone.pumpUntil("the promo applied") { promo.text.isEmpty() }
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        Phone.pumpUntil("the checkout sign-in", 60) { base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment }
        // "Continue as guest".
        Phone.tap((base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment).binding.footerText)
        steps.checkoutIntent = Phone.nextAppScreen()
        val checkout = Phone.open(steps.checkoutIntent) as FragmentActivity
        steps.checkout = checkout
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }

        // Her address, typed into the shipping step's form.
        val step = checkout.supportFragmentManager.fragments.filterIsInstance<InsiderCheckoutFragment>().first()
        // One change-address link: the insider's own stands in her block, which a guest's step hides.
        assertFalse(step.binding.layoutInsiderAddress.txtChangeAddress.isShown)
        Phone.tap(step.binding.layoutShipTo.txtChangeAddress)
        Phone.pumpUntil("the address form") { step.childFragmentManager.fragments.any { it is CreateAddressFragment && it.view != null } }
        val form = step.childFragmentManager.fragments.filterIsInstance<CreateAddressFragment>().first().binding.contentBinding
        typeAddress(step, form, "Sam", "Guest", "200 Oak Ave", "78701", city = null, email = "sam@example.com")
        // Continue without a city: the form's message, and nothing sent; then with it.
        Phone.tap(step.binding.btnContinue)
        Phone.pumpUntil("the city's message") { form.cityError.visibility == View.VISIBLE }
        assertTrue("200 Oak Ave" !in basket())
        form.zipCodeState.setText("Austin")
        Phone.tap(step.binding.btnContinue)
        Phone.pumpUntil("her address on the basket or the check's sheet") {
            "\"address1\":\"200 Oak Ave\"" in basket() || checkout.supportFragmentManager.fragments.any { it is QASVerificationFragment && it.view != null }
        }
        checkout.supportFragmentManager.fragments.filterIsInstance<QASVerificationFragment>().firstOrNull()?.let { sheet ->
            Phone.tap((if (sheet.binding.btnOriginalAddress.isShown) sheet.binding.btnOriginalAddress else sheet.binding.btnSubmit))
        }
        Phone.pumpUntil("her address and a method on the basket") { basket().let { "\"address1\":\"200 Oak Ave\"" in it && "shipping_method" in it } }
        // Her address saved, the payment step opens; billing is "same as shipping".
        val payTag = checkout.getString(R.string.fragment_id_payment)
        Phone.pumpUntil("the payment step") { (checkout.supportFragmentManager.findFragmentByTag(payTag) as? PaymentFragment)?.view != null }
        assertTrue(step.binding.chkBilling.isShown && step.binding.chkBilling.isChecked)

        // She goes back to the shipping step (the phone's Back key, which the payment step on top hears first) and
        // chooses express from the methods: it goes on the basket, and she is on one payment step again.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { checkout.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        Phone.pumpUntil("the shipping step again") { checkout.supportFragmentManager.findFragmentByTag(payTag) == null }
        // The step shows her address, and the basket's tax and total; no empty tier or change-address line.
        assertTrue(step.binding.layoutShippingAddress.txtAddressLine.isShown)
        assertTrue(listOf(step.binding.tvMemberTier, step.binding.layoutDeliveryOption.tvChangeAddress).none { it.isShown })
        assertEquals("200 Oak Ave", step.binding.layoutShippingAddress.txtAddressLine.text.toString())
        val onBasket = JsonParser.parseString(basket()).asJsonObject
        assertEquals(listOf("tax_total", "order_total").map { onBasket[it].asBigDecimal.setScale(2).toPlainString() },
            listOf(step.binding.layoutOrderSummary.tvTaxCharges, step.binding.layoutOrderSummary.txtOrderTotalValue).map { v -> v.text.toString().filter { it.isDigit() || it == '.' } })
        chooseExpress(checkout, step)
        Phone.pumpUntil("express on the basket") { "\"id\":\"express\"" in basket() }
        Phone.pumpUntil("the payment step again") { (checkout.supportFragmentManager.findFragmentByTag(payTag) as? PaymentFragment)?.view != null }
        Phone.look(2)
        assertEquals(1, checkout.supportFragmentManager.fragments.count { it is PaymentFragment })
        // The open step shows express's shipping and the basket's new total.
        val summary = (checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment).binding.layoutOrderSummary
        val total = JsonParser.parseString(basket()).asJsonObject["order_total"].asBigDecimal.setScale(2).toPlainString()
        Phone.pumpUntil("express's shipping and total on the step") {
            listOf(summary.tvShippingTotal, summary.tvOrderTotal).map { v -> v.text.toString().filter { it.isDigit() || it == '.' } } == listOf("14.95", total)
        }

        // A new card.
        steps.payment = checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment
        Phone.pumpUntil("the payment methods") { (steps.payment.binding.payments.adapter?.itemCount ?: 0) > 0 }
        steps.tapMethod(0)
        Phone.pumpUntil("the card form") { checkout.supportFragmentManager.fragments.any { it is AddCreditCardFragment && it.view != null } }
        val add = checkout.supportFragmentManager.fragments.filterIsInstance<AddCreditCardFragment>().first()
        (Shopper.withWord(add.requireView(), "Name on card*") as EditText).setText("Sam Guest")
        (Shopper.withWord(add.requireView(), "Card number*") as EditText).setText("4111111111111111")
        (Shopper.withWord(add.requireView(), "Expiration*") as EditText).setText("09/30")
        (Shopper.withWord(add.requireView(), "CVV*") as EditText).setText("123")
        Phone.tapFound { Shopper.withWord(add.requireView(), "SAVE") }
        Phone.pumpUntil("the card on the payment step") { !add.isAdded }

        // Review, then place the order (the test approves payments): the review first puts her e-mail, typed on
        // the shipping step, on the basket; her address is its billing address too ("same as shipping").
        Phone.tapFound { Shopper.withWord(steps.payment.requireView(), "PROCEED TO REVIEW") }
        val reviewTag = checkout.getString(R.string.fragment_id_order)
        Phone.pumpUntil("the order review") { (checkout.supportFragmentManager.findFragmentByTag(reviewTag) as? OrderReviewFragment)?.view != null }
        val review = checkout.supportFragmentManager.findFragmentByTag(reviewTag) as OrderReviewFragment
        Phone.pumpUntil("the reviewed basket") { "Relaxed Fit Crew Tee" in steps.texts(review.requireView()) }
        shop.approvePayments(true)
        Phone.tap(review.binding.btnPlaceOrder)
        Phone.pumpUntil("the order") { checkout.isFinishing }

        // The system hands the checkout's result to her bag's screen, which opens the confirmation with the
        // shop's order number; the shop holds the order with her e-mail, address and card.
        steps.checkoutReturns()
        val confirmationTag = base.getString(R.string.fragment_id_order_confirmation)
        Phone.pumpUntil("the confirmation") { base.supportFragmentManager.findFragmentByTag(confirmationTag)?.view != null }
        val shown = steps.texts(base.supportFragmentManager.findFragmentByTag(confirmationTag)!!.requireView())
        val orderNo = shown.firstNotNullOfOrNull { Regex("Order #(\\d+)").find(it)?.groupValues?.get(1) }
        val held = shop.order(orderNo).toString()
        assertTrue(shown.toString(), "\"order_no\":\"$orderNo\"" in held)
        assertTrue(held, "\"email\":\"sam@example.com\"" in held && "\"billing_address\":{\"address1\":\"200 Oak Ave\"" in held)
        assertTrue(held, "\"holder\":\"Sam Guest\",\"expiration_month\":9,\"expiration_year\":2030,\"number_last_digits\":\"1111\"" in held)

        // Scrolled down: her WELCOME10's line in the summary (its words and its 10% off 98.90).
        val confirmation = base.supportFragmentManager.findFragmentByTag(confirmationTag) as OrderConfirmationFragment
        val texts = confirmation.binding
        // The order number at the top, under the heading.
        assertTrue(texts.tvOrderNumber.getGlobalVisibleRect(Rect()) && texts.tvOrderNumber.text.toString() == "Order #$orderNo")
        swipeTo(confirmation, texts.orderSummary.rvAppliedPromos)
        assertEquals(listOf("10% off for new members", "-$ 9.89"), Shopper.texts(texts.orderSummary.rvAppliedPromos))

        // Text updates: the order-status line and the button have their words; an empty phone shows its message,
        // her number goes to the shop, which keeps it on the order.
        swipeTo(confirmation, texts.edtPhone)
        swipeTo(confirmation, texts.btnGetTextUpdates)
        assertTrue(shown.toString(), "Order Status" in texts.tvCheckOrderStatusMessage.text && "GET TEXT UPDATES" in shown)
        Phone.tap(texts.btnGetTextUpdates)
        assertTrue(texts.tvPhoneError.isShown && texts.tvPhoneError.text.toString() == "Please enter a valid phone number.")
        (Shopper.withWord(confirmation.requireView(), "Phone number*") as EditText).setText("5125550123")
        Phone.tap(texts.btnGetTextUpdates)
        Phone.pumpUntil("her number on the order") { shop.order(orderNo)?.get("c_orderPreferenceNumber")?.asString == "5125550123" }
        // Its Back and phone help show their art and words; the phone help opens its sheet.
        assertTrue(listOf("Back", "Phone help").all { (Shopper.withWord(confirmation.requireView(), it) as ImageView).drawable != null })
        swipeTo(confirmation, texts.imgPhoneHelp)
        Phone.tapFound { Shopper.withWord(confirmation.requireView(), "Phone help") }
        Phone.pumpUntil("the phone help sheet") {
            base.supportFragmentManager.fragments.any { it is InformationFragment && it.view != null && shadowOf(it.binding.webView).lastLoadData?.data?.contains("Phone Number") == true }
        }

        // The confirmation recommends the others of her order's categories; a tapped one opens its page.
        val list = Shopper.recommendations(confirmation, R.id.fragmentOCPRecommendations)
        assertTrue(shop.requests().any { it.contains("/monetate/api/engine/v1/decide/") })
        Shopper.firstRecommendationOpens(base, list, "Lace Trim Cami Tee")
    }
}
