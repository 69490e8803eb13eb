package com.elvatix.torrid.checkout

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrid.android.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.shop.ShopServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The bag from the start: a new shopper browses as a guest, two products go into the shop's
 * basket (as the product page's add-to-bag posts them), then the bag tab shows that basket and
 * its checkout button goes on to the checkout's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class BagTest {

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

    @After
    fun newProcess() {
        SplashActivity.splashInitialized = false
        SplashActivity.splashTimerElapsed = true
        AppSession.basketId = ""
        AppSession.isLoggedIn = false
        AppSession.isLoginCompleted = false
        AppSession.isSessionActive = false
    }

    /** A call to the shop's API with the app's own token, as the app makes it. */
    private fun shopCall(method: String, path: String, body: String): String {
        val c = URL(shop.rootUrl() + "s/retailer/dw/shop/v21_10" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", AppSession.authToken)
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    private fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    /**
     * The start as a new shopper browsing as a guest, or as jane, signed in before; two products in
     * the basket (2 tees, 1 blouse), then the bag tab.
     */
    private fun bagWithTwoProducts(signedIn: Boolean = false): Pair<FragmentActivity, CartFragment> {
        if (signedIn) {
            AppSession.isOnboardingRequired = false
            AppSession.isLoggedIn = true
            AppSession.saveCredentials("jane@example.com", "Password1!")
        }
        Phone.launch()
        if (!signedIn) {
            val onBoarding = Phone.open(Phone.nextScreen()) as OnBoardingActivity
            onBoarding.handleEvent("skip_clicked")
            onBoarding.handleEvent("skip_clicked")
            val login = Phone.open(Phone.nextScreen()) as LoginActivity
            Phone.guestSessionReady()
            login.handleEvent("start_browsing_clicked")
        }
        val base = Phone.open(Phone.nextScreen()) as FragmentActivity
        Phone.pumpUntil("the home tab") {
            base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_home)) is HomeFragment
        }
        // The shopper looks at the home tab a moment (a signed-in start settles its session there).
        Phone.look(3)
        // What the product page's add-to-bag leaves: the shop's basket and its id in the session.
        val basket = shopCall("POST", "/baskets", "{}")
        shopCall("POST", "/baskets/${field(basket, "basket_id")}/items",
            "[{\"product_id\":\"10010001002\",\"quantity\":2,\"c_deliveryType\":\"STH\",\"c_fromStoreId\":\"\"}," +
                "{\"product_id\":\"10020001001\",\"quantity\":1,\"c_deliveryType\":\"STH\",\"c_fromStoreId\":\"\"}]")
        AppSession.basketId = field(basket, "basket_id")
        AppSession.customerId = field(basket, "customer_id")

        base.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_cart
        val bagTag = base.getString(R.string.fragment_id_cart)
        Phone.pumpUntil("the bag tab") { base.supportFragmentManager.findFragmentByTag(bagTag) is CartFragment }
        val bag = base.supportFragmentManager.findFragmentByTag(bagTag) as CartFragment
        Phone.pumpUntil("the bag's items") {
            bag.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.adapter?.itemCount == 2
        }
        return base to bag
    }

    @Test
    fun theBagShowsTheShopsBasketAndItsCheckoutGoesToSignIn() {
        val (base, bag) = bagWithTwoProducts()
        val shown = Phone.shown(base)
        assertTrue(shown.toString(), "3 shopping bag items" in shown && "3 ship it items" in shown)
        assertEquals(listOf("Relaxed Fit Crew Tee", "Georgette Tie Front Blouse"), bag.viewModel.cartItems.map { it.productName })
        assertEquals(106.81f, bag.viewModel.addItemResponse.orderTotal!!, 0.001f)

        // A guest's checkout tap opens the checkout's sign-in.
        bag.requireView().findViewById<View>(R.id.checkoutButton).performClick()
        Phone.pumpUntil("the checkout sign-in") {
            base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment
        }
    }

    @Test
    fun anUnknownPromoCodeShowsTheShopsMessage() {
        val (_, bag) = bagWithTwoProducts()
        val summary = bag.requireView().findViewById<View>(R.id.layoutOrderSummary)
        summary.findViewById<EditText>(R.id.editInputPromo).setText("NOSUCHCODE")
        bag.update("apply_clicked")
        val error = summary.findViewById<android.widget.TextView>(R.id.tvPromoError)
        Phone.pumpUntil("the promo message") { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        assertEquals("The promo code you entered is not valid.", error.text.toString())
    }

    @Test
    fun aSignedInShoppersCheckoutOpensTheShippingStepWithTheBasket() {
        val (base, bag) = bagWithTwoProducts(signedIn = true)
        bag.requireView().findViewById<View>(R.id.checkoutButton).performClick()
        // The system's location-permission prompt may come first; the next screen of the app follows.
        var next = Phone.nextScreen()
        while (next.component == null) next = Phone.nextScreen()
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        val checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        assertTrue(checkout.supportFragmentManager.fragments.any { it is InsiderCheckoutFragment })
        val shown = Phone.shown(checkout)
        assertTrue(shown.toString(), "Relaxed Fit Crew Tee" in shown && "Qty: 2" in shown)
    }
}
