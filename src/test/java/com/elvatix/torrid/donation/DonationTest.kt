package com.elvatix.torrid.donation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.FetchKeysLambda
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.fragments.CartFragment
import kotlinx.coroutines.launch
import com.elvatix.torrid.view.fragments.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrid.android.R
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
import org.robolectric.shadows.ShadowToast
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

    private fun shopCall(method: String, path: String, body: String): String {
        val c = URL(shop.rootUrl() + "s/retailer/dw/shop/v21_10" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", AppSession.authToken)
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** jane's bag with the given lines, shipped home (the basket as the product page and the shipping step leave it). */
    private fun bag(items: String): CartFragment {
        AppSession.isOnboardingRequired = false
        AppSession.isLoggedIn = true
        AppSession.saveCredentials("jane@example.com", "Password1!")
        Phone.launch()
        base = Phone.open(Phone.nextScreen()) as FragmentActivity
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_home)) is HomeFragment }
        val app = MyApplication.getInstance()
        app.appScope.launch(block = FetchKeysLambda("abcCustomer0001", app))
        Phone.pumpUntil("the keys") { MyApplication.tokenizationModal?.publicKey != null }
        Phone.look(3)
        val id = JsonParser.parseString(shopCall("POST", "/baskets", "{}")).asJsonObject.get("basket_id").asString
        shopCall("POST", "/baskets/$id/items", items)
        shopCall("PUT", "/baskets/$id/shipments/me/shipping_address",
            """{"first_name":"Jane","last_name":"Shopper","address1":"100 Main St","city":"Pasadena",""" +
                """"state_code":"CA","postal_code":"91107","country_code":"US","phone":"555-0100"}""")
        shopCall("PUT", "/baskets/$id/shipments/me/shipping_method", """{"id":"standard"}""")
        AppSession.basketId = id
        AppSession.customerId = "abcCustomer0001"
        base.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_cart
        val bagTag = base.getString(R.string.fragment_id_cart)
        Phone.pumpUntil("the bag tab") { base.supportFragmentManager.findFragmentByTag(bagTag) is CartFragment }
        val bag = base.supportFragmentManager.findFragmentByTag(bagTag) as CartFragment
        Phone.pumpUntil("the bag's items") { lines(bag) == JsonParser.parseString(items).asJsonArray.size() }
        return bag
    }

    private lateinit var base: FragmentActivity

    private fun lines(bag: CartFragment) = bag.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.adapter?.itemCount

    /** The shopper opens the donation block and its list, and reads the amounts offered. */
    private fun donationPills(bag: CartFragment): RecyclerView {
        Phone.pumpUntil("the donations") { bag.viewModel.donations.isNotEmpty() && bag.binding.layoutDonation.root.visibility == View.VISIBLE }
        bag.binding.donationBlock.root.performClick()
        bag.binding.layoutDonation.titleText.performClick()
        val pills = bag.binding.layoutDonation.recyclerView
        // The bag scrolls, so the list takes the height its pills need.
        pills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        pills.layout(0, 0, 1080, pills.measuredHeight)
        return pills
    }

    private val twoProducts = """[{"product_id":"10010001002","quantity":2,"c_deliveryType":"STH","c_fromStoreId":""},""" +
        """{"product_id":"10020001001","quantity":1,"c_deliveryType":"STH","c_fromStoreId":""}]"""

    private fun donationLine() = basket().getAsJsonArray("product_items").map { it.asJsonObject }
        .single { it.get("product_id").asString.startsWith("10958804") }

    @Test
    fun aDonationChosenInTheBagGoesIntoTheBasketAndTheShippingStepKeepsIt() {
        val bag = bag(twoProducts)
        val before = basket().get("order_total").asBigDecimal

        // The donation block opens on the shop's amounts; jane taps $5.00.
        val pills = donationPills(bag)
        val shown = (0 until pills.childCount).map { steps.texts(pills.getChildAt(it)).joinToString() }
        assertEquals(listOf("$1.00", "$5.00", "$10.00"), shown.map { it.replace(" ", "") })
        pills.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Phone.pumpUntil("the donation in the bag") { lines(bag) == 3 }
        val donation = donationLine()
        assertEquals(listOf("10958804005", "1", "STH"), listOf("product_id", "quantity", "c_deliveryType").map { donation.get(it).asString })
        // $5.00 and its tax (8%) on top of the basket's total.
        assertEquals(before.add(BigDecimal("5.40")).toDouble(), basket().get("order_total").asDouble, 0.001)

        // On to the shipping step: the donation is one of its items, and the basket keeps it as it was.
        bag.requireView().findViewById<View>(R.id.checkoutButton).performClick()
        var next = Phone.nextScreen()
        while (next.component == null) next = Phone.nextScreen()
        val checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "4 items" in Phone.shown(checkout) }
        Phone.look(2)
        assertEquals(donation.toString(), donationLine().toString())
    }

    @Test
    fun aDonationPastTenOfItsUnitsIsRefused() {
        val bag = bag(twoProducts.dropLast(1) + """,{"product_id":"10958804005","quantity":10,"c_deliveryType":"STH","c_fromStoreId":""}]""")
        ShadowToast.reset()
        donationPills(bag).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Phone.pumpUntil("the bag's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Basket filled", ShadowToast.getTextOfLatestToast())
        assertEquals(10, donationLine().get("quantity").asInt)
    }
}
