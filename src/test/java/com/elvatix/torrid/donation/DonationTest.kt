package com.elvatix.torrid.donation

import android.os.Looper
import android.view.View
import app.util.AppSession
import com.elvatix.torrid.payment.PaymentSteps
import com.elvatix.torrid.start.Phone
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonParser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.shop.ShopServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL

/**
 * The payment step's round-up donation and Google Pay, from the start (see [PaymentSteps]), against
 * the shop stand-in and the Google Pay stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DonationTest {

    companion object {
        private lateinit var shop: ShopServer

        @BeforeClass
        @JvmStatic
        fun startShop() {
            shop = Phone.startShop()
        }

        @AfterClass
        @JvmStatic
        fun stopShop() {
            Phone.stopShop(shop)
        }
    }

    private val steps by lazy { PaymentSteps(shop) }

    @After
    fun newProcess() {
        PaymentsClient.approvedPaymentData = null
        PaymentsClient.requests.clear()
        // The shop keeps a customer's one open basket: the next test starts without this one.
        val c = URL(shop.rootUrl() + "s/retailer/dw/shop/v21_10/baskets/" + AppSession.basketId).openConnection() as HttpURLConnection
        c.requestMethod = "DELETE"
        c.setRequestProperty("Authorization", AppSession.authToken)
        c.responseCode
        steps.newProcess()
    }

    private fun basket() = JsonParser.parseString(steps.shopGet("/baskets/${AppSession.basketId}")).asJsonObject

    @Test
    fun roundUpGivesTheBasketsTotalToTheNextDollarAndUntickingTakesItOff() {
        steps.paymentStep()
        val summary = steps.payment.binding.layoutOrderSummary
        val total = basket().get("order_total").asBigDecimal
        val next = total.setScale(0, RoundingMode.FLOOR).add(BigDecimal.ONE)

        steps.payment.binding.layoutSummary.checkBox.performClick()
        Phone.pumpUntil("the round-up on the summary") { summary.checkboxRoundUp.isChecked && summary.tvRoundUpAmount.visibility == View.VISIBLE }
        val held = basket()
        assertEquals(next.subtract(total).toDouble(), held.get("c_RoundUpDonation").asDouble, 0.001)
        assertEquals(next.toDouble(), held.get("order_total").asDouble, 0.001)
        assertEquals("$" + next.subtract(total).setScale(2).toPlainString(), summary.tvRoundUpAmount.text.toString().replace(" ", ""))

        steps.payment.binding.layoutSummary.checkBox.performClick()
        Phone.pumpUntil("the round-up taken off") { !summary.checkboxRoundUp.isChecked && summary.tvRoundUpAmount.visibility == View.GONE }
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
        row.performClick()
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
        row.performClick()
        Phone.pumpUntil("the Google Pay payment on the basket") { !basket().getAsJsonArray("payment_instruments").isEmpty }
        val paid = basket()
        val billing = paid.getAsJsonObject("billing_address")
        assertEquals(listOf("Janet", "Payer", "200 Oak Ave", "Glendale", "91203"),
            listOf("first_name", "last_name", "address1", "city", "postal_code").map { billing.get(it).asString })
        assertEquals(total, paid.getAsJsonArray("payment_instruments")[0].asJsonObject.get("amount").asString)
    }
}
