package com.elvatix.torrid.signin

import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.WishlistSignInFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The product page's heart, tapped by a guest: the sign-in sheet the page opens, and the wish list after it. */
@RunWith(RobolectricTestRunner::class)
class WishListSheetTest : WithShop() {

    @After
    fun newProcess() {
        Phone.newProcess()
        MyApplication.maintenanceConfig = null
        MyApplication.isLoginInProgress = false
    }

    @Before
    fun freeAuthManager() = Phone.freeAuthManager()

    @Test
    fun theHeartsSignInSheetSignsJaneInAndPutsTheProductInHerWishList() {
        val base = Shopper.guestStart()
        val pdp = Shopper.openWithSizes(Shopper.homeTab(base), "cami")
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.look(1)
        assertTrue(!AppSession.isLoggedIn)

        // The heart, tapped by a guest: the page opens its sign-in sheet.
        pdp.binding!!.reviewSection.wishlistButton.performClick()
        lateinit var sheet: WishlistSignInFragment
        Phone.pumpUntil("the sign-in sheet") {
            Shopper.find(base, WishlistSignInFragment::class.java)?.also { sheet = it }?.isResumed == true
        }
        sheet.binding.edtEmail.setText("jane@example.com")
        sheet.binding.edtPass.setText("Password1!")
        sheet.binding.btnSignIn.performClick()

        // Jane signed in, and the product the page shows is in her wish list at the shop.
        Phone.pumpUntil("the wish list read back") { base.wishlist.customerProductListItems.any { it.productId == pdp.productID } }
        assertTrue(AppSession.isLoggedIn)
        assertEquals("abcCustomer0001", AppSession.customerId)
        assertTrue(Shopper.shopCall("GET", "/customers/abcCustomer0001/product_lists/janeWishList01").contains("\"product_id\":\"${pdp.productID}\""))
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
        pdp.binding!!.reviewSection.wishlistButton.performClick()
        Phone.pumpUntil("the sign-in sheet") { Shopper.find(base, WishlistSignInFragment::class.java)?.isResumed == true }
        assertTrue(!AppSession.isLoggedIn)
    }
}
