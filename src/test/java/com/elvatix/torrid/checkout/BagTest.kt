package com.elvatix.torrid.checkout

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CustomInfoFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bag from the start: a new shopper browses as a guest (or jane, signed in before), adds two
 * products from their pages, then the bag tab shows the shop's basket; its promo code and
 * checkout.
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
    fun aGuestsBagShowsTheShopsBasket() {
        val (base, bag) = bagWithTwoProducts()
        val shown = Phone.shown(base)
        assertTrue(shown.toString(), "3 shopping bag items" in shown && "3 ship it items" in shown)
        val list = bag.requireView().findViewById<RecyclerView>(R.id.cartRecycler)
        // Each row scrolled to in turn, as the bag lays it out.
        val names = (0 until list.adapter!!.itemCount).flatMap { i ->
            list.scrollToPosition(i)
            Shopper.texts(Shopper.rowsOf(list).findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertTrue(names.toString(), names.indexOf("Relaxed Fit Crew Tee") in 0 until names.indexOf("Georgette Tie Front Blouse"))
        assertTrue("Est order total $ 106.81" in shown)
        assertEquals("$ 106.81", Shopper.beside(Shopper.texts(bag.requireView().findViewById(R.id.layoutOrderSummary)), "Total"))
        // The guest's bag asked the shop for the guest's own baskets.
        assertTrue(asked("/customers/null").isEmpty() && asked("/baskets/null").isEmpty())
    }

    @Test
    fun anUnknownPromoCodeShowsTheShopsMessage() {
        val (_, bag) = bagWithTwoProducts()
        val summary = bag.requireView().findViewById<View>(R.id.layoutOrderSummary)
        val input = Shopper.withWord(summary, "Promo code") as EditText
        input.setText("NOSUCHCODE")
        // The keyboard's done.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val error = summary.findViewById<android.widget.TextView>(R.id.tvPromoError)
        Phone.pumpUntil("the promo message") { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        assertEquals("The promo code you entered is not valid.", error.text.toString())
    }

    @Test
    fun aSignedInShoppersCheckoutOpensTheShippingStepWithTheBasket() {
        val (base, bag) = bagWithTwoProducts(signedIn = true)
        // Her bag's original total: the lines' list prices.
        val basket = JsonParser.parseString(Shopper.shopCall("GET", "/baskets/${AppSession.basketId}")).asJsonObject
        val listTotal = basket.getAsJsonArray("product_items").sumOf { it.asJsonObject["c_totalListPrice"].asBigDecimal }
        Phone.pumpUntil("the original total") { Shopper.beside(Phone.shown(base), "Original total") == "$ " + listTotal.setScale(2) }
        // The summary's shipping "i", found by its word, explains the estimate.
        Phone.tapFound { Shopper.withWord(bag.requireView().findViewById(R.id.layoutOrderSummary), "More information") }
        Phone.pumpUntil("the shipping note") { base.supportFragmentManager.fragments.any { it is CustomInfoFragment && "Shipping is estimated until you enter your address at checkout." in Shopper.texts(it.view) } }
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        val next = Phone.nextAppScreen()
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        val checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        assertTrue(checkout.supportFragmentManager.fragments.any { it is InsiderCheckoutFragment })
        val shown = Phone.shown(checkout)
        assertTrue(shown.toString(), "Relaxed Fit Crew Tee" in shown && "Qty: 2" in shown)
    }

    @Test
    fun theBagRecommendsProductsOfItsLinesAndATappedOneOpensItsPage() {
        val (base, bag) = bagWithTwoProducts()
        val list = Shopper.recommendations(bag, R.id.fragmentMonetateRecommendations)
        // The shop was asked with the bag's lines; it recommends the others of their categories:
        // first the tees' next after the crew tee, which the bag holds.
        assertTrue(asked("/monetate/api/engine/v1/decide/").isNotEmpty())
        assertTrue(Shopper.texts(list).none { it == "Relaxed Fit Crew Tee" })
        Shopper.firstRecommendationOpens(base, list, "Lace Trim Cami Tee")
        // Back from its page: the bag again, its views' state restored.
        base.onBackPressedDispatcher.onBackPressed()
        Phone.pumpUntil("the bag again") { Shopper.top(base) is CartFragment && bag.view?.isShown == true && "Shopping bag" in Phone.shown(base) }
        // Its lines too.
        Phone.pumpUntil("the bag's lines") { "3 shopping bag items" in Phone.shown(base) }
    }
}
