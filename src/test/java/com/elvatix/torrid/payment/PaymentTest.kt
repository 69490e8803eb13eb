package com.elvatix.torrid.payment

import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.AddCreditCardFragment
import com.elvatix.torrid.view.fragments.AddPaymentMethodFragment
import com.elvatix.torrid.view.fragments.KlarnaIntermediateFragment
import com.google.android.material.card.MaterialCardView
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast

/**
 * The checkout's payment step from the start (see [PaymentSteps]): the shop's payment methods, a
 * new card, PayPal and pay-later against their stand-ins; the promo row's code and its refusal.
 */
// The order test runs first: the other's PayPal and pay-later leave the process's statics to a later review.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class PaymentTest : WithShop() {

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() {
        // The shop keeps a customer's one open basket: the next test starts without this one.
        Shopper.shopCall("DELETE", "/baskets/" + AppSession.basketId)
        steps.newProcess()
    }

    @Test
    fun theAddCardSheetsCardKindsAreTappedByTheirWords() {
        // Jane's payment methods in her account settings: their "Add credit card" sheet.
        val base = Shopper.janesAccountSettings()
        Shopper.paymentMethods(base)
        Phone.tapFound { Shopper.withWord(Shopper.top(base)!!.requireView(), "Add credit card") }
        Phone.pumpUntil("the add-card sheet") { base.supportFragmentManager.fragments.any { it is AddPaymentMethodFragment && it.isResumed } }
        val sheet = base.supportFragmentManager.fragments.first { it is AddPaymentMethodFragment } as AddPaymentMethodFragment
        // The Torrid card's area: its form has no expiry; the other card's area: the expiry again.
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Torrid Credit Card") }
        assertEquals(listOf("Torrid Credit Card", View.GONE), listOf(sheet.binding.linkText.text.toString(), sheet.binding.inputExpiryDate.visibility))
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Credit card") }
        assertEquals(listOf("Credit card", View.VISIBLE), listOf(sheet.binding.linkText.text.toString(), sheet.binding.inputExpiryDate.visibility))
    }

    @Test
    fun theAddCardSheetKnowsATwoSeriesMastercardByItsNumber() {
        // Jane's "Add credit card" sheet, its credit card area: she types a Mastercard number that starts with 2221.
        val base = Shopper.janesAccountSettings()
        Shopper.paymentMethods(base)
        Phone.tapFound { Shopper.withWord(Shopper.top(base)!!.requireView(), "Add credit card") }
        Phone.pumpUntil("the add-card sheet") { base.supportFragmentManager.fragments.any { it is AddPaymentMethodFragment && it.isResumed } }
        val sheet = base.supportFragmentManager.fragments.first { it is AddPaymentMethodFragment } as AddPaymentMethodFragment
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Credit card") }
        sheet.binding.edtCardNumber.setText("2221000000000009")
        // The sheet shows the Mastercard badge beside the number.
        val badge = sheet.binding.badgeImage.drawable
        assertTrue(badge != null && Shadows.shadowOf(badge).createdFromResId == R.drawable.ic_mastercard_cc)
    }

    @Test
    fun thePaymentStepTakesANewCardAndReachesPayPalAndPayLater() {
        steps.paymentStep()
        val payment = steps.payment
        // The required-field labels carry their red mark on the "*".
        val first = SpannedString(payment.binding.addressLayout.firstNameLayout.hint)
        val span = first.getSpans(0, first.length, ForegroundColorSpan::class.java).single()
        assertEquals("*", first.subSequence(first.getSpanStart(span), first.getSpanEnd(span)).toString())
        // The shop's methods: the card, PayPal and Klarna's pay-later (gift cards have a place of their own).
        assertEquals(listOf("Credit Or Debit Card", "Paypal", "Pay in 4"), (0..2).flatMap { steps.row(it) })

        val screens = steps.checkout.supportFragmentManager

        // The card form's Close (the image at its top) closes it.
        Phone.tapFound { Shopper.withWord(steps.cardRow(steps.chooser(), 2), "ADD CREDIT CARD") }
        Phone.pumpUntil("the new card form") { (screens.findFragmentByTag("add_card") as? AddCreditCardFragment)?.view != null }
        Phone.tapFound { Shopper.withWord(screens.findFragmentByTag("add_card")!!.requireView(), "Close") }
        Phone.pumpUntil("the card form closed") { screens.findFragmentByTag("add_card") == null }

        // The card: jane's saved cards are offered; she adds a new one.
        steps.newCard()
        assertTrue(steps.chooserCards.toString(), steps.chooserCards.any { it.endsWith("1111") })

        // PayPal: the shop's token call declines, and the app says so in its own words.
        val calls = shop.requests().size
        ShadowToast.reset()
        steps.tapMethod(1)
        Phone.pumpUntil("PayPal's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(shop.requests().drop(calls).any { "NGAConnect-PayPalECToken" in it })
        assertEquals("Your payment was declined. Please use another payment method.", ShadowToast.getTextOfLatestToast())

        // Pay later: Klarna's sheet opens with the session the shop's payment methods carried.
        steps.tapMethod(2)
        Phone.pumpUntil("Klarna's sheet") { payment.childFragmentManager.findFragmentByTag("bottom_sheet") is KlarnaIntermediateFragment }
    }

    @Test
    fun theChoosersCardTappedIsTheOnlyOneMarkedAsChosen() {
        steps.paymentStep()
        // Her second saved card's details tapped: its form opens, and only its row keeps the border.
        val chooser = steps.chooser()
        Phone.tapFound { Shopper.withWord(steps.cardRow(chooser, 1), "Card details") }
        Phone.pumpUntil("its details") { steps.cardRow(chooser, 1).findViewById<View>(R.id.etCvv).isShown }
        assertEquals(listOf(false, true), (0..1).map {
            steps.cardRow(chooser, it).findViewById<MaterialCardView>(R.id.cardSectionCreditCard).strokeWidth > 0
        })
    }

    @Test
    fun googlePayDeclinedSaysSoAndANewCardPaysTheOrderOnceAndItsDetailsShowBothLines() {
        steps.paymentStep()
        ShadowToast.reset()
        Phone.tap(steps.payment.binding.layoutGooglePay.root)
        Phone.pumpUntil("Google Pay's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This payment method is not valid. Please choose another one.", ShadowToast.getTextOfLatestToast())

        steps.newCard()
        // The order holds one payment, the card's, of its total; its details show both lines.
        val orderNo = steps.placeOrder(steps.review())
        assertEquals("CREDIT_CARD", steps.onePayment(orderNo)["payment_method_id"].asString)
        val details = steps.orderDetails(orderNo, "Relaxed Fit Crew Tee")
        assertTrue(details.toString(), "Georgette Tie Front Blouse" in details)
    }

    @Test
    fun thePromoRowOpensOnApplyAPromoCodeTakesACodeAndCloses() {
        steps.paymentStep()
        val summary = steps.payment.binding.summary
        Phone.tapFound { Shopper.withWord(summary.root, "Apply a promo code") }
        val field = Shopper.withWord(summary.couponLayout, "Promo code") as EditText
        field.setText("save20")
        assertTrue(field.isShown && "save20" == field.text.toString() && Shopper.withWord(summary.couponLayout, "Apply").isShown)
        // Its Apply sends the code to the shop: the basket holds it, and the row lists its promo.
        Phone.tapFound { Shopper.withWord(summary.couponLayout, "Apply") }
        Phone.pumpUntil("the code on the basket") { "\"code\":\"SAVE20\"" in steps.shopGet("/baskets/" + AppSession.basketId) }
        Phone.pumpUntil("the promo on the step") { Shopper.texts(summary.root).any { it == "SAVE20" || it == "20% off your order" } }
        Phone.tapFound { Shopper.withWord(summary.couponLayout, "Close") }
        assertEquals(View.GONE, summary.couponLayout.visibility)
    }

    @Test
    fun thePromoRowShowsTheShopsRefusalOfAnUnknownCode() {
        steps.paymentStep()
        val summary = steps.payment.binding.summary
        Phone.tapFound { Shopper.withWord(summary.root, "Apply a promo code") }
        (Shopper.withWord(summary.couponLayout, "Promo code") as EditText).setText("NOSUCHCODE")
        Phone.tap(Shopper.withWord(summary.couponLayout, "Apply"))
        val error = summary.root.findViewById<android.widget.TextView>(com.torrid.android.R.id.tvCouponError)
        Phone.pumpUntil("the refusal at the promo row") { error.isShown && error.text.isNotEmpty() }
    }

    @Test
    fun thePaymentStepAndItsReviewPatchTheBasketAndDeleteItNot() {
        steps.paymentStep()
        steps.newCard()
        steps.review()
        // The step's Klarna-session patch and the review's patch of the basket: PATCHes, never a DELETE.
        val sent = synchronized(shop.sent) { shop.sent.filter { Regex("/eapi/v1/api/customer/baskets/[^/?]+ ") in it } }
        assertEquals(sent.toString(), setOf("PATCH"), sent.map { it.substringBefore(" ") }.toSet())
        assertTrue(sent.toString(), sent.any { "_resource_state" in it } && sent.any { "c_action" in it })
    }
}
