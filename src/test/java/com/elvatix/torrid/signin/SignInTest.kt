package com.elvatix.torrid.signin

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.ForgotPasswordConfirmationFragment
import com.elvatix.torrid.view.fragments.ForgotPasswordFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.WishlistSignInFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import androidx.fragment.app.FragmentActivity
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.signUp.PosSignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.torrid.android.R

/**
 * Sign-in, forgot password (twice), the in-store account, the session refresh and the wish-list
 * heart's sign-in sheet (its guest choice too), each from the app's start (splash, then the sign-in
 * screen) against the stand-in shop.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest : WithShop() {

    private fun signInScreen() = Shopper.signInScreen(1)

    @Test
    fun janeSignsInAndGetsTheMainScreen() {
        val login = signInScreen()
        Shopper.signIn(login, "jane@example.com", "Password1!")

        val next = Phone.nextScreen()
        assertEquals(BaseActivity::class.java.name, next.component!!.className)
        assertEquals("abcCustomer0001", AppSession.customerId)
        assertTrue(AppSession.isLoggedIn)
        // Her home: the content home page's promo lines (the first shows, one a page), from the shop stand-in, over the home slot.
        val base = Shopper.homeTab(Phone.open(next) as BaseActivity)
        assertEquals(listOf("Members get free shipping on orders of $75 or more"), Shopper.signedInHome(base))
        assertTrue(shop.requests().any { it.startsWith("GET /cdn/content/key/app-home-content?") })
    }

    @Test
    fun aBadEmailGetsTheFormsMessageAndNoSignIn() {
        val login = signInScreen()
        (Shopper.withWord(login.binding.root, "Email*") as EditText).setText("jane@example")
        // On to the password: the form checks the e-mail, and Sign in stays off.
        Shopper.withWord(login.binding.root, "Password*").requestFocus()
        (Shopper.withWord(login.binding.root, "Password*") as EditText).setText("Password1!")

        Phone.pumpUntil("the email message") { login.binding.lblEmailError.visibility == View.VISIBLE }
        assertEquals("Please provide a valid Email.", login.binding.lblEmailError.text.toString())
        assertTrue(!login.binding.btnSignIn.isEnabled)
        assertTrue(!AppSession.isLoggedIn)
    }

    @Test
    fun aPasswordTypedThenClearedTurnsSignInOffAgain() {
        val login = signInScreen()
        (Shopper.withWord(login.binding.root, "Email*") as EditText).setText("jane@example.com")
        (Shopper.withWord(login.binding.root, "Password*") as EditText).setText("Password1!")
        Phone.pumpUntil("sign in on") { login.binding.btnSignIn.isEnabled }
        // The password wiped out again: Sign in is off.
        (Shopper.withWord(login.binding.root, "Password*") as EditText).setText("")
        Phone.look(1)
        assertTrue(!login.binding.btnSignIn.isEnabled)
        assertTrue(!AppSession.isLoggedIn)
    }

    @Test
    fun forgotPasswordReachesTheConfirmationForAKnownAddressAndAsksForAnEmptyOne() {
        val login = signInScreen()
        assertEquals("FORGOT PASSWORD", login.binding.btnCreateAccount.text.toString())
        Phone.tap(login.binding.btnCreateAccount)
        lateinit var forgot: ForgotPasswordFragment
        Phone.pumpUntil("the forgot-password form") {
            login.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().firstOrNull()?.also { forgot = it }?.isResumed == true
        }

        Shopper.tapText(forgot.binding.root, "SEND")
        Phone.pumpUntil("the empty-field message") { forgot.binding.errorText.visibility == View.VISIBLE }

        (Shopper.withWord(forgot.binding.root, "Email address *") as EditText).setText("jane@example.com")
        Shopper.tapText(forgot.binding.root, "SEND")
        Phone.pumpUntil("the confirmation") {
            login.supportFragmentManager.fragments.any { it is ForgotPasswordConfirmationFragment }
        }
    }

    @Test
    fun forgotPasswordTwiceSendsTwoRequestsEachWithItsConfirmation() {
        val login = signInScreen()
        listOf("jane@example.com", "pat@example.com").forEachIndexed { n, email ->
            Phone.tap(login.binding.btnCreateAccount)
            lateinit var forgot: ForgotPasswordFragment
            Phone.pumpUntil("forgot-password form ${n + 1}") {
                login.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().firstOrNull()?.also { forgot = it }?.isResumed == true
            }
            (Shopper.withWord(forgot.binding.root, "Email address *") as EditText).setText(email)
            Shopper.tapText(forgot.binding.root, "SEND")
            lateinit var confirmation: ForgotPasswordConfirmationFragment
            Phone.pumpUntil("confirmation ${n + 1}") {
                login.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordConfirmationFragment>().lastOrNull { it.view?.isShown == true }?.also { confirmation = it } != null
            }
            assertEquals(n + 1, asked("/customers/password_reset").size)
            // "Back to sign in".
            Phone.tap(confirmation.requireView().findViewById(R.id.backToSignInButton))
            Phone.pumpUntil("the sign-in screen again") { login.binding.btnCreateAccount.isShown }
        }
    }

    @Test
    fun anInStoreCustomerSetsAPasswordAndIsSignedInWithIt() {
        val login = signInScreen()
        Shopper.signIn(login, "pat@example.com", "Store1234!")
        lateinit var pos: PosSignUpFragment
        Phone.pumpUntil("the in-store account form") {
            login.supportFragmentManager.fragments.filterIsInstance<PosSignUpFragment>().firstOrNull()?.also { pos = it }?.isResumed == true
        }
        assertTrue(pos.binding.welcomeText.text.startsWith("Welcome, Pat!"))

        // The second password mistyped once: the sheet says so.
        pos.binding.edtPassword.setText("Online123!")
        pos.binding.edtConfirmPassword.setText("Online132!")
        Phone.tapFound { Shopper.withWord(pos.binding.root, "SUBMIT") }
        Phone.pumpUntil("the mismatch message") { pos.binding.lblConfirmPasswordError.visibility == View.VISIBLE }
        assertEquals("Passwords doesn't match.", pos.binding.lblConfirmPasswordError.text.toString())
        pos.binding.edtConfirmPassword.setText("Online123!")
        Phone.tapFound { Shopper.withWord(pos.binding.root, "SUBMIT") }

        // The main screen, Pat signed in with her new password: her account tab greets her.
        val base = Shopper.homeTab()
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("pat's greeting") {
            (Shopper.top(base) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.welcomeText)?.text?.contains("Pat") == true
        }
        assertTrue(AppSession.isLoggedIn)
        assertEquals("pat@example.com", AppSession.userEmail)
        assertEquals("Online123!", AppSession.userPassword)
        assertEquals("false", shop.customer("abcCustomer0002").get("c_requiresPasswordReset").asString)
    }

    @Test
    // The app's session clock (AppSession's System.currentTimeMillis, and the token's time that the
    // network classes keep) reads the phone's clock, which the test moves on.
    @Config(instrumentedPackages = ["app.util", "app.network"])
    fun pastTheSessionTheBagSignsJaneInAgainAndShowsHerItem() {
        val login = signInScreen()
        Shopper.signIn(login, "jane@example.com", "Password1!")
        val base = Shopper.homeTab()
        Shopper.addFromPage(Shopper.openWithSizes(base, "crew"), size = 1)
        Shopper.backHome(base)

        // 30 minutes later: the session and the shop's token have run out; the bag tab is tapped.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        shop.expireTokens()
        val from = shop.requests().size
        val bag = Shopper.bagTab(base)
        Phone.pumpUntil("jane's bag after the refresh", 60) {
            bag.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.findViewHolderForAdapterPosition(0) != null
        }
        assertTrue(shop.requests().drop(from).any { it.startsWith("POST") && it.contains("/customers/auth") })
        assertTrue(!AppSession.isSessionExpired())
    }

    @Test
    fun theCheckoutSheetSignsJaneInAndGoesOnToCheckoutWithTheGuestsItems() {
        // A guest's bag with two products, then its checkout button: the sign-in sheet the bag opens.
        val (base, bag) = Shopper.guestBagWithTwoProducts()
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        Phone.pumpUntil("the checkout sign-in", 60) { base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment }
        val sheet = base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment
        Phone.pumpUntil("the sign-in sheet") { sheet.isResumed }

        (Shopper.withWord(sheet.binding.root, "Email address *") as EditText).setText("jane@example.com")
        (Shopper.withWord(sheet.binding.root, "Password*") as EditText).setText("Password1!")
        Phone.tap(sheet.binding.btnSignIn)

        // The checkout's shipping step, jane signed in, with the guest's 3 items in her basket at the shop.
        val checkout = Phone.open(Phone.nextAppScreen()) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        assertEquals("abcCustomer0001", AppSession.customerId)
        val basket = Shopper.shopCall("GET", "/baskets/" + AppSession.basketId)
        assertTrue(basket.contains("\"customer_id\":\"abcCustomer0001\""))
        assertEquals(mapOf("10010001002" to 2, "10020001001" to 1), Shopper.basketQuantities())
    }

    @Test
    fun theHeartsSignInSheetSignsJaneInAndPutsTheProductInHerWishList() {
        val base = Shopper.guestStart()
        val (pdp, sheet) = heartsSheet(base)
        // A wrong password first: the sheet says why and stays.
        (Shopper.withWord(sheet.binding.root, "Email address *") as EditText).setText("jane@example.com")
        (Shopper.withWord(sheet.binding.root, "Password*") as EditText).setText("Password9!")
        Phone.tap(sheet.binding.btnSignIn)
        Phone.pumpUntil("the refusal's message") { sheet.binding.lastNameError.isShown }
        assertEquals(base.getString(R.string.txt_sign_in_try_again_error), sheet.binding.lastNameError.text.toString())
        assertTrue(!AppSession.isLoggedIn)
        (Shopper.withWord(sheet.binding.root, "Password*") as EditText).setText("Password1!")
        Phone.tap(sheet.binding.btnSignIn)

        // Jane signed in, and the product the page shows is in her wish list at the shop.
        Phone.pumpUntil("the wish list read back") { base.wishlist.customerProductListItems.any { it.productId == pdp.productID } }
        assertTrue(AppSession.isLoggedIn)
        assertEquals("abcCustomer0001", AppSession.customerId)
        assertTrue(Shopper.shopCall("GET", "/customers/abcCustomer0001/product_lists/janeWishList01").contains("\"product_id\":\"${pdp.productID}\""))
    }

    @Test
    fun theHeartsSignInSheetsContinueAsGuestClosesIt() {
        val sheet = heartsSheet(Shopper.guestStart()).second
        Phone.tap(sheet.binding.footerText)
        Phone.pumpUntil("the sheet closed") { !sheet.isAdded }
        assertTrue(!AppSession.isLoggedIn)
    }

    /** A guest's product page, a size chosen, and the sign-in sheet that its heart opens. */
    private fun heartsSheet(base: BaseActivity): Pair<ProductDetailFragment, WishlistSignInFragment> {
        val pdp = Shopper.openWithSizes(Shopper.homeTab(base), "cami")
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.look(1)
        assertTrue(!AppSession.isLoggedIn)
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Wishlist") }
        lateinit var sheet: WishlistSignInFragment
        Phone.pumpUntil("the sign-in sheet") {
            Shopper.find(base, WishlistSignInFragment::class.java)?.also { sheet = it }?.isResumed == true
        }
        return pdp to sheet
    }

    @Test
    // The session's clock (AppSession's and the network classes' System.currentTimeMillis) reads the
    // phone's clock, which the test moves on.
    @Config(instrumentedPackages = ["app.util", "app.network"])
    fun aGuestWhoseSessionRanOutIsStillAGuestAfterTheListRefreshesHerToken() {
        val base = Shopper.homeTab(Shopper.guestStart())
        // 30 minutes later the product list refreshes the session's token before it loads.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        shop.expireTokens()
        val pdp = Shopper.openWithSizes(base, "cami")
        assertTrue(!AppSession.isSessionExpired())
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.look(1)

        // Still a guest: the heart opens the sign-in sheet.
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Wishlist") }
        Phone.pumpUntil("the sign-in sheet") { Shopper.find(base, WishlistSignInFragment::class.java)?.isResumed == true }
        assertTrue(!AppSession.isLoggedIn)
    }
}
