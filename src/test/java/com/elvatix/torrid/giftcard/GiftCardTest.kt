package com.elvatix.torrid.giftcard

import com.elvatix.torrid.payment.PaymentSteps
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torrid.android.R
import com.elvatix.torrid.catalog.Shopper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A gift card on the checkout's payment step (see [PaymentSteps]): the gift card row opens the
 * gift card sheet, whose number goes to the shop as a basket payment instrument.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardTest : WithShop() {

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() {
        steps.newProcess()
        // The sheet left open sets this in its onResume and clears it only when its view goes.
        GlobalFunctions.granifyRestriction = false
    }

    /**
     * The payment step, its gift card row tapped, then in the sheet first a number the shop does
     * not know (the sheet's own message, nothing on the basket), then jane's card: its balance
     * (50.00) pays part of the order (106.81), the shop holds it on the basket and the step shows
     * the rest to pay; a new card for the rest, and the review shows the gift card's last digits, as
     * do the placed order's details. (One test: a second payment step in the same JVM does not reach the
     * shipping step's basket; see the report.)
     */
    @Test
    fun anUnknownGiftCardIsRefusedAndAKnownOnePaysItsBalance() {
        steps.paymentStep()
        val payment = steps.payment
        // The sheet's Back closes it; the row opens it again.
        Phone.tapFound { Shopper.withWord(steps.giftCardSheet().requireView(), "Back") }
        Phone.pumpUntil("the sheet closed") { payment.childFragmentManager.findFragmentByTag("add_gift_card") == null }
        val sheet = steps.giftCardSheet()

        (Shopper.withWord(sheet.requireView(), "ENTER CARD NUMBER*") as EditText).setText("6006490000000000")
        // The sheet hears its button once its event collector has started; a tap before that goes
        // unheard, and the shopper taps the (still enabled) button again.
        var taps = 0
        Phone.pumpUntil("the sheet's message", 60) {
            val shown = sheet.binding.tvInvalidGiftCard.run { visibility == View.VISIBLE && text.isNotEmpty() }
            if (!shown && taps++ % 50 == 0 && sheet.binding.btnSubmit.isEnabled) Phone.tapFound { Shopper.withWord(sheet.requireView(), "Apply") }
            shown
        }
        assertEquals("Invalid gift card", sheet.binding.tvInvalidGiftCard.text.toString())
        assertFalse(steps.shopGet("/baskets/${AppSession.basketId}").contains("GIFT_CERTIFICATE"))

        (Shopper.withWord(sheet.requireView(), "ENTER CARD NUMBER*") as EditText).setText("6006491234567890")
        val summary = payment.binding.layoutOrderSummary
        taps = 0
        Phone.pumpUntil("the gift card in the summary") {
            val shown = summary.tvGiftCardTotal.text.contains("50.00")
            if (!shown && taps++ % 50 == 0 && sheet.isAdded && sheet.binding.btnSubmit.isEnabled) Phone.tapFound { Shopper.withWord(sheet.requireView(), "Apply") }
            shown
        }
        val basket = steps.shopGet("/baskets/${AppSession.basketId}")
        val card = Regex("\\{[^{}]*\"GIFT_CERTIFICATE\"[^{}]*\\}").find(basket)!!.value
        assertTrue(card, "\"gift_certificate_code\":\"6006491234567890\"" in card && "\"amount\":50.0" in card)
        Phone.pumpUntil("what remains to pay") { summary.tvOrderTotal.text.contains("56.81") }
        assertEquals(View.VISIBLE, payment.binding.txtAppliedGc.visibility)
        assertEquals(View.GONE, payment.binding.txtNotAppliedGc.visibility)

        // A new card pays the rest: the review's gift card row shows the card's last digits.
        steps.newCard()
        val review = steps.review()
        Phone.pumpUntil("the gift card's row") { "•••• •••• •••• 7890" in steps.texts(review.requireView()) }
        // The order placed, its details (they scroll) show both its lines, and a payment row each for the
        // gift card, named by those digits, not its method, and for the card.
        val orderNo = steps.placeOrder(review)
        val lines = steps.orderDetails(orderNo, "Relaxed Fit Crew Tee")
        assertTrue(lines.toString(), "Georgette Tie Front Blouse" in lines)
        val payments = Shopper.top(steps.base)!!.requireView().findViewById<RecyclerView>(R.id.paymentInfoRecycler)
        val rows = Shopper.rowTexts(payments, R.id.txtCardNumber)
        assertEquals(rows.toString(), listOf("•••• •••• •••• 7890"), rows.filter { "7890" in it || "GIFT" in it })
        assertTrue(rows.toString(), rows.size == 2 && rows.any { it.endsWith("1111") })
        for (i in rows.indices) assertTrue("payment row $i shown", seen(payments.findViewHolderForAdapterPosition(i)!!.itemView))
    }

    /** The details scrolled to [view] as a finger scrolls: it then shows inside the window, with some width and height. */
    private fun seen(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect())
    }
}
