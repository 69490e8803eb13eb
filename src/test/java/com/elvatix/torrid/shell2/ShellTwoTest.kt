package com.elvatix.torrid.shell2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KeysModel
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.catalog.Shopper.texts
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithOutfits
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.ForgotPasswordConfirmationFragment
import com.elvatix.torrid.view.fragments.ForgotPasswordFragment
import com.elvatix.torrid.view.fragments.GlobalErrorFragment
import com.elvatix.torrid.view.fragments.LookBookDetailsFragment
import com.elvatix.torrid.view.fragments.LookBookFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: the look book's outfits open their items' sheet; a sign-in at the bag's
 * checkout that the shop refuses shows the error sheet, whose "Join now" goes on to sign-up and
 * whose "Reset password" opens the forgot-password form inside the sign-in sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ShellTwoTest : WithOutfits() {

    @After
    fun newProcess() {
        Phone.newProcess(session = true)
        MyApplication.keysModelCache = KeysModel()
    }

    /** Scrolls [list] to the row at [position], as the user would, and taps it. */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        Phone.pumpUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        Phone.tapFound { list.findViewHolderForAdapterPosition(position)!!.itemView }
    }

    @Test
    fun anOutfitOfTheLookBookOpensItsItems() {
        // Jane, signed in before: the outfit keys come with her preferences.
        val base = Shopper.janeSignedInBefore()
        Phone.pumpUntil("the outfit keys") { MyApplication.keysModelCache.melrifen?.Melrifen_User_Name != null }
        Phone.pumpUntil("the renewed session") { shop.requests().count { it.contains("/customers/abcCustomer0001") } >= 2 }
        val home = base.getString(R.string.fragment_id_home)
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(home)?.isResumed == true }

        Shopper.openFromMenu(base, "LOOK BOOK")

        val lookBook = { base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_brand_home_screen)) as? LookBookFragment }
        Phone.pumpUntil("the look book") { lookBook()?.view != null }
        val outfitsList = lookBook()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The outfit stand-in holds two "fall" outfits; the second is the shop's layering tee alone.
        Phone.pumpUntil("the fall outfits") { outfitsList.adapter?.itemCount == 2 }
        // Until its picture loads, an outfit's row shows its placeholder and has its word.
        val first = Shopper.rowsOf(outfitsList).findViewHolderForAdapterPosition(0)!!.itemView as android.widget.ImageView
        assertTrue(first.background != null && first.height > 0)
        assertEquals("Outfit", first.contentDescription)
        tapRow(outfitsList, 1)

        val details = { lookBook()!!.childFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_look_book_details)) as? LookBookDetailsFragment }
        Phone.pumpUntil("the outfit's sheet") { details()?.view != null }
        val items = details()!!.requireView().findViewById<RecyclerView>(R.id.recViewItems)
        Phone.pumpUntil("the outfit's items") { items.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, items.adapter!!.itemCount)
        val shown = texts(items.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Long Sleeve Layering Tee", "$33.50", "Shop")))

        // Its options: the outfit stand-in has no replacement for the tee.
        Phone.tapFound { items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tVOptions) }
        Phone.pumpUntil("the tee's options") {
            items.findViewHolderForAdapterPosition(0)?.itemView?.let { "No other options" in texts(it) } == true
        }

        // The sheet's Close shows its art and closes the sheet.
        val close = Shopper.withWord(details()!!.requireView(), "Close") as android.widget.ImageView
        assertTrue(close.drawable != null)
        Phone.tap(close)
        Phone.pumpUntil("the outfit's sheet closed") { details() == null }

        // The first outfit's items are the shop's: its tee's Shop opens the tee's page, with the shop's name and price.
        tapRow(outfitsList, 0)
        Phone.pumpUntil("the first outfit's sheet") { details()?.view != null }
        val firstItems = details()!!.requireView().findViewById<RecyclerView>(R.id.recViewItems)
        Phone.pumpUntil("the first outfit's items") { firstItems.findViewHolderForAdapterPosition(0) != null }
        assertEquals(4, firstItems.adapter!!.itemCount)
        val tee = texts(firstItems.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(tee.toString(), tee.containsAll(listOf("Raglan Baseball Tee", "$25.50", "Shop")))
        Phone.tapFound { firstItems.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tVShop) }
        val page = { Shopper.find(base, ProductDetailFragment::class.java)?.binding }
        Phone.pumpUntil("the tee's page") { page()?.variantSection?.priceText?.text?.toString() == "$ 25.50" }
        assertEquals("Raglan Baseball Tee", page()!!.reviewSection.nameText.text.toString())
    }

    /** A guest with two products in the bag signs in at its checkout with a mistyped password: the error sheet. */
    private fun errorSheetOfARefusedSignIn(): Pair<BaseActivity, GlobalErrorFragment> {
        // Two products added from their pages to the guest's basket, then the bag tab and its checkout.
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        val signIn = Shopper.checkoutSignIn(base, bag)

        // Jane mistypes her password: the shop refuses it.
        (Shopper.withWord(signIn.binding.root, "Email address *") as EditText).setText("jane@example.com")
        (Shopper.withWord(signIn.binding.root, "Password*") as EditText).setText("Password9!")
        Phone.tap(signIn.binding.btnSignIn)
        val errorSheet = { signIn.childFragmentManager.fragments.filterIsInstance<GlobalErrorFragment>().firstOrNull() }
        Phone.pumpUntil("the error sheet") { errorSheet()?.isResumed == true }
        return base to errorSheet()!!
    }

    @Test
    fun aRefusedSignInAtCheckoutShowsTheErrorSheetWhoseJoinNowGoesToSignUp() {
        val (base, sheet) = errorSheetOfARefusedSignIn()
        val shown = texts(sheet.requireView())
        assertEquals(listOf("We couldn't sign you in", base.getString(R.string.global_error_message), "Reset password", "Join now"), shown)

        // "Join now": a guest session, then the sign-up screen.
        Phone.tapFound { (sheet.requireView() as ViewGroup).getChildAt(shown.indexOf("Join now")) }
        val next = Phone.nextAppScreen()
        assertEquals(SignUpActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theErrorSheetsResetPasswordOpensForgotPasswordInTheSignInSheet() {
        val (base, sheet) = errorSheetOfARefusedSignIn()
        Phone.tapFound { (sheet.requireView() as ViewGroup).getChildAt(texts(sheet.requireView()).indexOf("Reset password")) }
        val signIn = base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment
        val forgot = { signIn.childFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().firstOrNull() }
        Phone.pumpUntil("the forgot-password form") { forgot()?.isResumed == true }

        (Shopper.withWord(forgot()!!.binding.root, "Email address *") as EditText).setText("jane@example.com")
        Phone.tap(forgot()!!.binding.btnForgot)
        Phone.pumpUntil("the confirmation") { signIn.childFragmentManager.fragments.any { it is ForgotPasswordConfirmationFragment } }
        assertTrue(shop.requests().any { it.startsWith("POST") && it.contains("/customers/password_reset") })
    }
}
