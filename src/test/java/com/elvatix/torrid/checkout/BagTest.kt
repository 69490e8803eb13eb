package com.elvatix.torrid.checkout

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bag from the start: a new shopper browses as a guest, two products go into the shop's
 * basket (as the product page's add-to-bag posts them), then the bag tab shows that basket and
 * its checkout button goes on to the checkout's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class BagTest : WithShop() {

    @After
    fun newProcess() {
        Phone.newProcess(session = true)
    }

    /** The start as a new shopper browsing as a guest, or as jane, signed in before; two products in the basket, then the bag tab. */
    private fun bagWithTwoProducts(signedIn: Boolean = false): Pair<BaseActivity, CartFragment> {
        if (!signedIn) return Shopper.guestBagWithTwoProducts()
        val base = Shopper.homeTab(Shopper.janeSignedInBefore())
        return base to Shopper.bagWithTwoProducts(base)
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
        val next = Phone.nextAppScreen()
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        val checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        assertTrue(checkout.supportFragmentManager.fragments.any { it is InsiderCheckoutFragment })
        val shown = Phone.shown(checkout)
        assertTrue(shown.toString(), "Relaxed Fit Crew Tee" in shown && "Qty: 2" in shown)
    }
}
