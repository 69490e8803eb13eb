package com.elvatix.torrid.donation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.payment.PaymentSteps
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.CartFragment
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonParser
import com.torrid.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The payment step's round-up donation and Google Pay, from the start (see [PaymentSteps]), against
 * the shop stand-in and the Google Pay stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DonationTest : WithShop() {

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() {
        PaymentsClient.approvedPaymentData = null
        PaymentsClient.requests.clear()
        // The shop keeps a customer's one open basket: the next test starts without this one.
        Shopper.shopCall("DELETE", "/baskets/" + AppSession.basketId)
        steps.newProcess()
    }

    private fun basket() = JsonParser.parseString(steps.shopGet("/baskets/${AppSession.basketId}")).asJsonObject

    @Test
    fun roundUpGivesTheBasketsTotalToTheNextDollarAndUntickingTakesItOff() {
        steps.paymentStep()
        val summary = steps.payment.binding.layoutOrderSummary
        val total = basket().get("order_total").asBigDecimal
        val next = total.setScale(0, RoundingMode.FLOOR).add(BigDecimal.ONE)

        Phone.tap(steps.payment.binding.layoutSummary.checkBox)
        Phone.pumpUntil("the round-up on the summary") { summary.checkboxRoundUp.isChecked && summary.tvRoundUpAmount.visibility == View.VISIBLE }
        // The summary's box shows the basket's round-up; a finger can't tick it.
        assertFalse(Shopper.withWord(summary.root, "Round up for charity").isEnabled)
        val held = basket()
        assertEquals(next.subtract(total).toDouble(), held.get("c_RoundUpDonation").asDouble, 0.001)
        assertEquals(next.toDouble(), held.get("order_total").asDouble, 0.001)
        assertEquals("$" + next.subtract(total).setScale(2).toPlainString(), Shopper.beside(Shopper.texts(summary.root), "Round up for charity")?.replace(" ", ""))

        Phone.tap(steps.payment.binding.layoutSummary.checkBox)
        Phone.pumpUntil("the round-up taken off") { !summary.checkboxRoundUp.isChecked && !summary.checkboxRoundUp.isShown && summary.tvRoundUpAmount.visibility == View.GONE }
        assertFalse(basket().has("c_RoundUpDonation"))
        assertEquals(total.toDouble(), basket().get("order_total").asDouble, 0.001)
    }

    @Test
    fun googlePayDeclinedLeavesTheBasketUnpaidAndApprovedPaysItWithItsBillingAddress() {
        steps.paymentStep()
        val row = steps.payment.binding.layoutGooglePay.root
        assertEquals(View.VISIBLE, row.visibility)
        val total = basket().get("order_total").asString
        val billingBefore = basket().get("billing_address")?.toString()

        // Declined: the sheet was asked for the basket's total, and nothing is paid.
        Phone.tap(row)
        Phone.pumpUntil("the Google Pay request") { PaymentsClient.requests.size == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        val asked = JsonParser.parseString(PaymentsClient.requests[0]).asJsonObject.getAsJsonObject("transactionInfo")
        assertEquals(total, asked.get("totalPrice").asString)
        assertTrue(basket().getAsJsonArray("payment_instruments").isEmpty)
        assertEquals(billingBefore, basket().get("billing_address")?.toString())

        // Approved: Google Pay's billing address goes on the basket, and its payment takes the total.
        PaymentsClient.approvedPaymentData = """{"email":"jane@example.com","shippingAddress":{"phoneNumber":"555-0100"},""" +
            """"paymentMethodData":{"tokenizationData":{"token":"gpay-token-1"},"info":{"billingAddress":{"name":"Janet Payer",""" +
            """"address1":"200 Oak Ave","address2":"","countryCode":"US","locality":"Glendale","postalCode":"91203","administrativeArea":"CA"}}}}"""
        Phone.tap(row)
        Phone.pumpUntil("the Google Pay payment on the basket") { !basket().getAsJsonArray("payment_instruments").isEmpty }
        val paid = basket()
        val billing = paid.getAsJsonObject("billing_address")
        assertEquals(listOf("Janet", "Payer", "200 Oak Ave", "Glendale", "91203"),
            listOf("first_name", "last_name", "address1", "city", "postal_code").map { billing.get(it).asString })
        assertEquals(total, paid.getAsJsonArray("payment_instruments")[0].asJsonObject.get("amount").asString)
    }

    private fun lines(bag: CartFragment) = bag.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.adapter?.itemCount

    /** The shopper opens the donation list by its title, and reads the amounts offered. */
    private fun donationPills(bag: CartFragment): RecyclerView {
        // The list opens on its title's tap once the shop's amounts have come (the title shows then), and shows them.
        val pills = bag.binding.layoutDonation.recyclerView
        Phone.pumpUntil("the donations") { pills.isShown || bag.binding.layoutDonation.titleText.isShown && Phone.tap(bag.binding.layoutDonation.titleText) && pills.isShown }
        return pills
    }

    /** The pill at [position], scrolled to as a finger scrolls, as the bag lays it out. */
    private fun pill(pills: RecyclerView, position: Int): View {
        pills.scrollToPosition(position)
        return Shopper.rowsOf(pills).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun donationLine() = basket().getAsJsonArray("product_items").map { it.asJsonObject }
        .single { it.get("product_id").asString.startsWith("10958804") }

    @Test
    fun aDonationChosenInTheBagGoesIntoTheBasketAndTheShippingStepKeepsIt() {
        val bag = steps.janesBag()
        val before = basket().get("order_total").asBigDecimal

        // The donation block opens on the shop's amounts; jane taps $5.00.
        val pills = donationPills(bag)
        val shown = (0 until pills.adapter!!.itemCount).map { steps.texts(pill(pills, it)).joinToString() }
        assertEquals(listOf("$1.00", "$5.00", "$10.00"), shown.map { it.replace(" ", "") })
        Phone.tapFound { pill(pills, 1) }
        Phone.pumpUntil("the donation in the bag") { lines(bag) == 3 }
        val donation = donationLine()
        assertEquals(listOf("10958804005", "1", "STH"), listOf("product_id", "quantity", "c_deliveryType").map { donation.get(it).asString })
        // $5.00 and its tax (8%) on top of the basket's total.
        assertEquals(before.add(BigDecimal("5.40")).toDouble(), basket().get("order_total").asDouble, 0.001)

        // On to the shipping step: the donation is one of its items, and the basket keeps it as it was.
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        val checkout = Phone.open(Phone.nextAppScreen()) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "4 items" in Phone.shown(checkout) }
        Phone.look(2)
        assertEquals(donation.toString(), donationLine().toString())
    }

    @Test
    fun aDonationPastTenOfItsUnitsIsRefused() {
        // Ten units of the $5.00 donation already in her basket.
        val bag = steps.janesBag { id ->
            Shopper.shopCall("POST", "/baskets/$id/items", "[{\"product_id\":\"10958804005\",\"quantity\":10,\"c_deliveryType\":\"STH\",\"c_fromStoreId\":\"\"}]")
        }
        val pills = donationPills(bag)
        ShadowToast.reset()
        Phone.tapFound { pill(pills, 1) }
        Phone.pumpUntil("the bag's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You can add no more than 10 of this item.", ShadowToast.getTextOfLatestToast())
        assertEquals(10, donationLine().get("quantity").asInt)
    }
}
