package com.elvatix.torrid.payment

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.util.AppSession
import com.google.android.gms.wallet.PaymentsClient
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithCampaign
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.OrderConfirmationFragment
import com.elvatix.torrid.view.fragments.OrderReviewFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.welvevan.WelvevanFragment
import welvevan.WelvevanWidgetRegistry
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.RoundingMode

/**
 * From the payment step (see [PaymentSteps]) to an order: a new card, the order review, the shop
 * declining the payment and then, once the test approves payments, placing the order; the bag
 * opens the confirmation, which reports the order to the campaign stand-in and is followed by the
 * post-order ad view.
 */
// The first order of the process is the campaign SDK's (its order update): that test runs before the other places its.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class OrderTest : WithCampaign() {

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() {
        PaymentsClient.approvedPaymentData = null
        Phone.newCampaignSdk()
        // The shop keeps a customer's one open basket: the next test starts without this one.
        Shopper.shopCall("DELETE", "/baskets/" + AppSession.basketId)
        steps.newProcess()
    }

    /** The words that each stand in one row with their amount (shipping's may be its free-shipping words) on the payment step, the review and the confirmation. */
    private val summaryWords = listOf("Subtotal", "Estimated shipping", "Estimated tax", "Total", "Original total")

    private fun amountsBesideWords(summary: View, words: List<String> = summaryWords) = Phone.pumpUntil("the summary's amounts beside their words") {
        Shopper.texts(summary).let { shown -> words.all { Shopper.beside(shown, it)?.let { a -> "$ " in a || a.startsWith("Free shipping") } == true } }
    }

    @Test
    fun aNewCardIsDeclinedThenApprovedAndTheOrderIsConfirmed() {
        steps.paymentStep()
        val checkout = steps.checkout
        // Back on the shipping step (the phone's Back key) she chooses express in its methods sheet, whose Save opens the payment step again.
        val payTag = checkout.getString(R.string.fragment_id_payment)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { checkout.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        Phone.pumpUntil("the shipping step") { checkout.supportFragmentManager.findFragmentByTag(payTag) == null }
        val step = checkout.supportFragmentManager.fragments.filterIsInstance<InsiderCheckoutFragment>().first()
        chooseExpress(checkout, step)
        Phone.pumpUntil("the payment step again") { (checkout.supportFragmentManager.findFragmentByTag(payTag) as? PaymentFragment)?.view != null }
        steps.payment = checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment
        Phone.pumpUntil("the payment methods") { steps.payment.binding.payments.adapter?.itemCount == 3 }
        amountsBesideWords(steps.payment.binding.layoutOrderSummary.root)
        steps.newCard()
        // Review: the card goes to the tokenizer (declined, so the card itself is sent) and onto the basket.
        val calls = shop.requests().size
        Phone.tapFound { Shopper.withWord(steps.payment.requireView(), "PROCEED TO REVIEW") }
        val reviewTag = checkout.getString(R.string.fragment_id_order)
        Phone.pumpUntil("the order review") { checkout.supportFragmentManager.findFragmentByTag(reviewTag) is OrderReviewFragment }
        val sent = shop.requests().drop(calls)
        assertTrue(sent.toString(), sent.any { it.startsWith("POST /ch/payments-vas/v1/tokens") })
        assertTrue(sent.toString(), sent.any { it.startsWith("POST") && it.endsWith("/payment_instruments") })
        val review = checkout.supportFragmentManager.findFragmentByTag(reviewTag) as OrderReviewFragment
        Phone.pumpUntil("the reviewed basket") { review.view?.let { "Relaxed Fit Crew Tee" in steps.texts(it) } == true }
        amountsBesideWords(review.binding.layoutOrderSummary.root)
        // It names her method and its price.
        val method = steps.texts(review.binding.layoutShippingMethod.root)
        assertTrue(method.toString(), method.first() == "Express Shipping" && method.last() == "$ 14.95")

        // Declined: the app's own message, and the review stays.
        ShadowToast.reset()
        Phone.pumpUntil("the place-order button") { review.binding.btnPlaceOrder.isEnabled }
        Phone.tap(review.binding.btnPlaceOrder)
        Phone.pumpUntil("the decline") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your payment was declined. Please use another payment method.", ShadowToast.getTextOfLatestToast())
        assertTrue(checkout.supportFragmentManager.findFragmentByTag(reviewTag) is OrderReviewFragment)

        // Approved: the order is placed and the checkout closes with it.
        shop.approvePayments(true)
        Phone.pumpUntil("the place-order button again") { review.binding.btnPlaceOrder.isEnabled }
        Phone.tap(review.binding.btnPlaceOrder)
        Phone.pumpUntil("the order") { checkout.isFinishing }
        val orderNo = MyApplication.getInstance().ocpData!!.orderPlacedModel!!.createPlaceOrderResponse!!.orderNo!!
        // The shop holds the order, with jane's two lines.
        val held = steps.shopGet("/orders/$orderNo")
        assertTrue(held, "\"order_no\":\"$orderNo\"" in held && "10010001002" in held && "10020001001" in held)
        // It is shipped express, whose shipping its total holds.
        val order = JsonParser.parseString(held).asJsonObject
        assertEquals(held, listOf("express", "14.95"), listOf(order["shipments"].asJsonArray[0].asJsonObject["shipping_method"].asJsonObject["id"].asString, order["shipping_total"].asString))

        // The system hands the checkout's result to the bag, which opens the confirmation.
        val base = steps.base
        steps.checkoutReturns()
        val confirmationTag = base.getString(R.string.fragment_id_order_confirmation)
        Phone.pumpUntil("the confirmation") { base.supportFragmentManager.findFragmentByTag(confirmationTag)?.view != null }
        val confirmation = base.supportFragmentManager.findFragmentByTag(confirmationTag) as OrderConfirmationFragment
        assertTrue(steps.texts(confirmation.requireView()).toString(), "Order #$orderNo" in steps.texts(confirmation.requireView()))
        // Its summary's amounts stand beside their words.
        val summary = steps.texts(confirmation.requireView().findViewById(R.id.orderSummary))
        assertTrue(summary.toString(), listOf("Today's savings", "Total savings", "Est. Torrid Cash earned").all { Shopper.beside(summary, it)?.contains("$ ") == true })
        // (Its free shipping shows the app's store code, which nothing sets: no amount.)
        amountsBesideWords(confirmation.requireView().findViewById(R.id.orderSummary), summaryWords - "Estimated shipping")

        // The campaign stand-in hears of the order with both lines; the ad view follows.
        Phone.pumpUntil("the order update") { granify.recorded("/javascript/orders/update").isNotEmpty() }
        val update: JsonObject = granify.recorded("/javascript/orders/update").last()
        assertTrue(update.toString(), orderNo in update.toString() && "10010001002" in update.toString())
        val listTotal = JsonParser.parseString(held).asJsonObject.getAsJsonArray("product_items").sumOf { it.asJsonObject["c_totalListPrice"].asBigDecimal }
        assertEquals(update.toString(), 0, listTotal.compareTo(update["line_items_total"].asBigDecimal))
        Phone.pumpUntil("the ad view") { base.supportFragmentManager.fragments.any { it is WelvevanFragment } }
        assertEquals("stand-in-ad-key", WelvevanWidgetRegistry.apiKey)
        // The system's Back from the ad view: the app's own screen, her bag, now empty.
        base.onBackPressedDispatcher.onBackPressed()
        Phone.pumpUntil("the bag after the ad view") { (Shopper.top(base) as? CartFragment)?.view?.findViewById<View>(R.id.layoutEmptyCart)?.isShown == true }

        // Her account's order list holds the order.
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("her account") { Shopper.top(base) is ProfileFragment && Shopper.top(base)!!.view != null }
        Phone.pumpUntil("the orders row") { "Orders" in steps.texts(Shopper.top(base)!!.requireView()) }
        Shopper.tapText(Shopper.top(base)!!.requireView(), "Orders")
        Phone.pumpUntil("the order in her list") { (Shopper.top(base) as? MyOrdersListFragment)?.view?.let { orderNo in steps.texts(it).joinToString() } == true }
    }

    @Test
    fun aSavedCardPaysTheOrderOnceAndItsDetailsShowBothLines() {
        // A promo code typed and applied in her bag.
        steps.paymentStep { bag ->
            val summary = bag.requireView().findViewById<View>(R.id.layoutOrderSummary)
            val promo = Shopper.withWord(summary, "Promo code") as EditText
            promo.setText("save20")
            Phone.tap(summary.findViewById<View>(R.id.btnApply))
            Phone.pumpUntil("the promo applied") { promo.text.isEmpty() }
        }
        // On the payment step her rewards, then her cash, switched on and off: the total drops and comes back, with no toast.
        val total = steps.payment.binding.layoutOrderSummary.tvOrderTotal
        fun amount() = total.text.filter { it.isDigit() || it == '.' }.toString().toFloatOrNull()
        ShadowToast.reset()
        for ((switch, word) in listOf(steps.payment.binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch to "Torrid Rewards",
                steps.payment.binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch to "Torrid Cash")) {
            Phone.pumpUntil("the switch") { switch.isShown && amount() != null }
            val before = amount()!!
            Phone.tap(switch)
            Phone.pumpUntil("a lower total") { amount()?.let { it < before } == true }
            // What she applied, in the summary beside its word.
            val summary = Shopper.texts(steps.payment.binding.layoutOrderSummary.root)
            assertTrue(summary.toString(), Shopper.beside(summary, word)?.startsWith("-$ ") == true)
            Phone.tap(switch)
            Phone.pumpUntil("the total again") { amount() == before }
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The chooser: her Master Card's row opens its form by a tap on its details (its number, "Card details"), its CVV typed, the sheet's button.
        val chooser = steps.chooser()
        val master = (0..1).first { row -> steps.texts(steps.cardRow(chooser, row)).any { "4444" in it } }
        Phone.tapFound { Shopper.withWord(steps.cardRow(chooser, master), "Card details") }
        Phone.pumpUntil("its details") { steps.cardRow(chooser, master).findViewById<View>(R.id.etCvv).isShown }
        (Shopper.withWord(steps.cardRow(chooser, master), "CVV*") as EditText).setText("123")
        assertEquals("PROCEED TO REVIEW", chooser.binding.actionButton.text.toString())
        Phone.tap(chooser.binding.actionButton)
        Phone.pumpUntil("the card on the payment step") { !chooser.isAdded }

        // The review: her card's last digits, and the promo's 20% off 98.90 with one minus.
        val review = steps.review()
        val shown = steps.texts(review.requireView())
        assertTrue(shown.toString(), "•••• •••• •••• 4444" in shown && Shopper.beside(shown, "Promo discount") == "-$ 19.78")
        val orderNo = steps.placeOrder(review)
        assertEquals("CREDIT_CARD", steps.onePayment(orderNo)["payment_method_id"].asString)
        assertTrue(steps.shopGet("/orders/$orderNo"), "c_sbRewardType" !in steps.shopGet("/orders/$orderNo"))
        val details = steps.orderDetails(orderNo, "Relaxed Fit Crew Tee")
        assertTrue(details.toString(), "Georgette Tie Front Blouse" in details)
    }

    @Test
    fun aNewCardAfterGooglePayWasApprovedReplacesItsPayment() {
        steps.paymentStep()
        PaymentsClient.approvedPaymentData = """{"email":"jane@example.com","shippingAddress":{"phoneNumber":"555-0100"},""" +
            """"paymentMethodData":{"tokenizationData":{"token":"gpay-token-1"},"info":{"billingAddress":{"name":"Janet Payer",""" +
            """"address1":"200 Oak Ave","address2":"","countryCode":"US","locality":"Glendale","postalCode":"91203","administrativeArea":"CA"}}}}"""
        Phone.tap(steps.payment.binding.layoutGooglePay.root)
        val reviewTag = steps.checkout.getString(R.string.fragment_id_order)
        Phone.pumpUntil("the order review") { steps.checkout.supportFragmentManager.findFragmentByTag(reviewTag)?.isResumed == true }
        // Back to the payment step (the system's back), where she pays with a new card instead.
        steps.checkout.onBackPressed()
        Phone.pumpUntil("the payment step") { steps.checkout.supportFragmentManager.findFragmentByTag(reviewTag) == null }
        PaymentsClient.approvedPaymentData = null
        Phone.pumpUntil("the payment methods") { steps.payment.binding.payments.isShown && steps.payment.binding.payments.adapter?.itemCount == 3 }
        // The step, loaded again, shows the basket's billing address (Google Pay's) before she taps on.
        Phone.pumpUntil("the basket's billing address") { "200 Oak Ave" in steps.payment.binding.tvAddress.text }
        // A gift card pays part (its row, its sheet, jane's number; a tap before the sheet listens is tapped again).
        val payment = steps.payment
        val sheet = steps.giftCardSheet()
        (Shopper.withWord(sheet.requireView(), "ENTER CARD NUMBER*") as EditText).setText("6006491234567890")
        var taps = 0
        Phone.pumpUntil("the gift card in the summary") {
            val shown = Shopper.beside(steps.texts(payment.binding.layoutOrderSummary.root), "Gift card applied") == "-$ 50.00"
            if (!shown && taps++ % 50 == 0 && sheet.isAdded && sheet.binding.btnSubmit.isEnabled) Phone.tapFound { Shopper.withWord(sheet.requireView(), "Apply") }
            shown
        }
        // A new card pays the rest: the basket (the order to be) holds the gift card's and the card's payments, summing to its total.
        steps.newCard()
        steps.review()
        val basket = JsonParser.parseString(steps.shopGet("/baskets/" + AppSession.basketId)).asJsonObject
        val paid = basket.getAsJsonArray("payment_instruments").map { it.asJsonObject }
        assertEquals(paid.toString(), listOf("GIFT_CERTIFICATE", "CREDIT_CARD"), paid.map { it["payment_method_id"].asString })
        assertEquals(paid.toString(), 0, basket["order_total"].asBigDecimal.compareTo(paid.sumOf { it["amount"].asBigDecimal }.setScale(2, RoundingMode.HALF_UP)))
    }
}
