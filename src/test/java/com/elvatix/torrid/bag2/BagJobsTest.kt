package com.elvatix.torrid.bag2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui2.CartAdapter
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithCampaign
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.EmptyCartFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * The bag's jobs from the start, as a new shopper browsing as a guest does them: two products in
 * the shop's basket (2 tees, 1 blouse), then the bag tab.
 */
// The campaign SDK keeps the last cart it sent for the process: its test runs first (names in order).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class BagJobsTest : WithCampaign() {

    @After
    fun newProcess() {
        CartFragment.restrictTrackCart = false
        Phone.newCampaignSdk()
    }

    /** What the shop's basket holds now, priced. */
    private fun basket() = JsonParser.parseString(Shopper.shopCall("GET", "/baskets/${AppSession.basketId}")).asJsonObject

    private fun quantities(basket: JsonObject) =
        basket.getAsJsonArray("product_items").associate { it.asJsonObject["product_id"].asString to it.asJsonObject["quantity"].asInt }

    private fun dollars(amount: Float) = "$ " + String.format(Locale.US, "%.2f", amount)

    private fun rows(bag: CartFragment) = bag.requireView().findViewById<RecyclerView>(R.id.cartRecycler)

    /** The row at [position], scrolled to as a finger scrolls, as the bag lays it out. */
    private fun row(bag: CartFragment, position: Int) = rows(bag).let { list ->
        list.scrollToPosition(position)
        Shopper.rowsOf(list).findViewHolderForAdapterPosition(position) as CartAdapter.CartViewHolder
    }

    private fun firstRow(bag: CartFragment) = row(bag, 0)

    private fun promo(bag: CartFragment) = bag.requireView().findViewById<View>(R.id.layoutOrderSummary)

    @Test
    fun aQuantityChangeAndARemovalReachTheShopAndTheBagShowsItsPrices() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        // The bag shows the shop's prices, not "null".
        val total = basket()["order_total"].asFloat
        assertTrue(Phone.shown(base).toString(), "Est order total ${dollars(total)}" in Phone.shown(base))
        // Today's total is the basket's subtotal; the savings line, its gap to the lines' list prices (the tees' and blouse's sale prices), each beside its word.
        val priced = basket()
        val shown = Shopper.texts(promo(bag))
        val listTotal = priced.getAsJsonArray("product_items").sumOf { it.asJsonObject["c_totalListPrice"].asBigDecimal }
        assertEquals(dollars(priced["product_sub_total"].asFloat), Shopper.beside(shown, "Subtotal"))
        assertEquals("-" + dollars((listTotal - priced["product_sub_total"].asBigDecimal).toFloat()), Shopper.beside(shown, "Today's savings"))
        // Shipping, tax and the total stand each in one row with its word.
        val summary = bag.binding.layoutOrderSummary
        assertEquals(summary.tvShippingCharges.text.toString(), Shopper.beside(shown, "Estimated shipping"))
        assertEquals(dollars(priced["tax_total"].asFloat), Shopper.beside(shown, "Estimated tax"))
        assertEquals(dollars(total), Shopper.beside(shown, "Total"))
        // The summary's round-up box shows only a round-up the basket holds: none here.
        assertTrue(shown.toString(), "Round up for charity" !in shown)
        // The rows' plus, minus and delete show their art.
        assertTrue(listOf(firstRow(bag).addButton, firstRow(bag).minusButton, row(bag, 1).deleteButton).all { it.drawable != null })

        Phone.tap(firstRow(bag).addButton)
        Phone.pumpUntil("4 items in the bag") { "4 shopping bag items" in Phone.shown(base) }
        assertEquals(mapOf("10010001002" to 3, "10020001001" to 1), quantities(basket()))
        assertTrue("Est order total ${dollars(basket()["order_total"].asFloat)}" in Phone.shown(base))

        // A line of one shows its delete (a line of more its minus): the blouse's.
        Phone.tap(row(bag, 1).deleteButton)
        Phone.pumpUntil("one line left") { rows(bag).adapter?.itemCount == 1 }
        assertEquals(mapOf("10010001002" to 3), quantities(basket()))
        assertTrue("Relaxed Fit Crew Tee" in Phone.shown(base) && "3 shopping bag items" in Phone.shown(base))
    }

    @Test
    fun minusAtTwoTakesOneOffAndKeepsTheLine() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        assertEquals(View.VISIBLE, firstRow(bag).minusButton.visibility)
        Phone.tap(firstRow(bag).minusButton)
        Phone.pumpUntil("2 items in the bag") { "2 shopping bag items" in Phone.shown(base) }
        assertEquals(mapOf("10010001002" to 1, "10020001001" to 1), quantities(basket()))
        assertEquals(2, rows(bag).adapter?.itemCount)
    }

    @Test
    fun theEmptyBagSheetEmptiesTheShopsBasket() {
        val (_, bag) = Shopper.guestBagWithTwoProducts()
        Phone.tapFound { Shopper.withWord(bag.requireView(), "Empty bag") }
        Phone.pumpUntil("the empty-bag sheet") { bag.childFragmentManager.fragments.any { it is EmptyCartFragment } }
        val sheet = bag.childFragmentManager.fragments.first { it is EmptyCartFragment }
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Empty my bag") }
        Phone.pumpUntil("the empty bag") { bag.binding.layoutEmptyCart.visibility == View.VISIBLE }
        assertEquals(emptyMap<String, Int>(), quantities(basket()))
    }

    /** A new shopper's empty bag: its "Start shopping" opens the new arrivals' list, which asks the shop for them and shows them. */
    @Test
    fun theEmptyBagsStartShoppingOpensTheNewArrivals() {
        val base = Shopper.startBrowsing()
        val bag = Shopper.bagTab(base)
        Phone.pumpUntil("the empty bag") { bag.binding.layoutEmptyCart.isShown }
        // Its words, and no checkout, sign-in or summary of a bag that holds something.
        val shown = Phone.shown(base)
        assertTrue(shown.toString(), "Your shopping bag is empty." in shown && shown.none { it.startsWith("Checkout", true) || it == "Sign in" || it == "Subtotal" })
        Phone.tapFound { Shopper.withWord(bag.requireView(), "Start shopping") }
        Phone.pumpUntil("the new arrivals") { Shopper.find(base, ProductListMasterFragment::class.java)?.view?.isShown == true && "NEW & NOW" in Phone.shown(base) }
        Phone.pumpUntil("the shop asked for them") { shop.requests().any { "/product_search" in it && "cgid%3DNewNow" in it } }
        // The products the shop lists in NewNow.
        assertTrue(Shopper.listedNames(base).containsAll(listOf("Ruched Side Tee", "Graphic Slub Tee", "Long Sleeve Layering Tee")))
    }

    @Test
    fun aValidPromoCodeIsAppliedAndTheTotalDrops() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        val before = basket()["order_total"].asFloat
        val promo = Shopper.withWord(promo(bag), "Promo code") as EditText
        promo.setText("save20")
        Phone.tap(promo(bag).findViewById<View>(R.id.btnApply))
        Phone.pumpUntil("the input cleared") { promo.text.isEmpty() }
        val after = basket()
        assertEquals("SAVE20", after.getAsJsonArray("coupon_items")[0].asJsonObject["code"].asString)
        // 20% off 98.90, with tax at 8%.
        assertEquals(85.45f, after["order_total"].asFloat, 0.001f)
        Phone.pumpUntil("the lower total") { "Est order total ${dollars(85.45f)}" in Phone.shown(base) }
        assertTrue(before > 85.45f)
        // The promo's line shows its 19.78, and subtotal + shipping + tax - discount is the total shown.
        val summary = promo(bag)
        // A line that shows no price (shipping's free-shipping words) counts as 0.
        fun amount(id: Int) = summary.findViewById<TextView>(id).text.toString().removePrefix("-").removePrefix("$ ").toBigDecimalOrNull() ?: 0.toBigDecimal()
        assertEquals("-" + dollars(19.78f), Shopper.beside(Shopper.texts(summary), "Promo discount"))
        assertEquals(amount(R.id.tvEstTotalCharges), amount(R.id.tvProductSubtotalCharges) + amount(R.id.tvShippingCharges) + amount(R.id.tvTaxCharges) - amount(R.id.tvPromoDiscountCharges))
    }

    @Test
    fun aGuestContinuesFromTheCheckoutSignInToTheShippingStep() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        // The shopper looks over the bag, then taps its checkout button.
        Phone.look(2)
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        Phone.pumpUntil("the checkout sign-in", 60) {
            base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment
        }
        val signIn = base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment
        // "Continue as guest".
        Phone.tap(signIn.binding.footerText)
        val next = Phone.nextAppScreen()
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        val checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        assertTrue(checkout.supportFragmentManager.fragments.any { it is InsiderCheckoutFragment })
        assertTrue(Phone.shown(checkout).toString(), "Guest information" in Phone.shown(checkout) && "Qty: 2" in Phone.shown(checkout))
    }

    @Test
    fun anEmptyPromoCodeIsNotSent() {
        val (_, bag) = Shopper.guestBagWithTwoProducts()
        val sent = shop.requests().size
        ShadowToast.reset()
        Phone.tap(promo(bag).findViewById<View>(R.id.btnApply))
        Phone.look(1)
        assertEquals("Please Enter a Valid Coupon Code", ShadowToast.getTextOfLatestToast())
        assertTrue(shop.requests().drop(sent).none { "/coupons" in it })
        assertEquals(0, basket().getAsJsonArray("coupon_items").size())
    }
}
