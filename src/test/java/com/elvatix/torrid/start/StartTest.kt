package com.elvatix.torrid.start

import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.MaintenanceActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.fragments.GuestSignInFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: MyApplication from the manifest, pointed at the stand-ins (the shop through `shop.root`),
 * then the splash, whose own gates (feature switches, sub-brands, maintenance, the session
 * observer) choose the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : WithShop() {

    // What a new process starts with: the remote config's maintenance switch off (WithShop resets the splash's statics).
    @After
    fun newProcess() {
        shop.setRemoteConfig("maintenance_config", "")
    }

    @Test
    fun aSignedInShopperGoesFromTheSplashToTheHomeTab() {
        // Jane signed in on an earlier run; the app is started anew.
        val base = Shopper.janeSignedInBefore()
        val homeTag = base.getString(R.string.fragment_id_home)
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(homeTag) is HomeFragment }
        // Her home: the content home page's promo lines, from the shop stand-in, over the home slot,
        // one a page: each fills the carousel's width, and its Next shows the second.
        assertEquals(listOf("Members get free shipping on orders of $75 or more"), Shopper.signedInHome(base))
        assertTrue(shop.requests().any { it.startsWith("GET /cdn/content/key/app-home-content?") })
        val header = base.findViewById<RecyclerView>(R.id.recyclerViewHeader)
        assertTrue(header.width > 0 && (0 until header.childCount).all { header.getChildAt(it).width == header.width })
        Phone.tapFound { Shopper.withWord(header.parent as View, "Next") }
        Phone.pumpUntil("the second line") { Shopper.texts(header.findChildViewUnder(1f, 1f)) == listOf("New arrivals every week") }
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreen() {
        // The remote config's maintenance switch on: a JSON value instead of "".
        shop.setRemoteConfig("maintenance_config", "{\"ImgURL\":null}")

        Phone.launch()
        // The splash's landing screen can be asked for before the remote config answers (its feature
        // switches came first); the maintenance screen, asked for next on a cleared task, is what shows.
        val asked = shadowOf(RuntimeEnvironment.getApplication())
        var shows: Intent? = null
        Phone.pumpUntil("the maintenance screen") {
            generateSequence { asked.nextStartedActivity }.forEach { shows = it }
            shows?.component?.className == MaintenanceActivity::class.java.name
        }
    }

    @Test
    fun aFirstRunOpensOnboardingWithItsFirstPagesWords() {
        Phone.launch()
        val onBoarding = Phone.open(Phone.nextScreen()) as OnBoardingActivity
        val shown = Phone.shown(onBoarding)
        assertTrue(shown.toString(), shown.containsAll(listOf("ENABLE NOTIFICATIONS", "Not right now")))
    }

    @Test
    fun aSignedOutShopperWhoSawOnboardingGetsTheSignInScreen() {
        // Onboarding tapped through on an earlier run; the app is started anew.
        Shopper.signInScreen()
        Phone.close()
        Phone.newProcess()

        Phone.launch()
        assertEquals(LoginActivity::class.java.name, Phone.nextScreen().component!!.className)
    }

    @Test
    fun aGuestWhoStartsBrowsingAtOnceStaysAGuestAndHerProductPageHasItsOutfits() {
        // START BROWSING as the sign-in screen shows, before the start's guest session has its token.
        Phone.tap(Shopper.signInScreen().binding.btnStartBrowsing)
        val base = Shopper.homeTab(Phone.open(Phone.nextScreen()) as BaseActivity)
        Phone.look(1)
        // The product page's outfits come from the outfit SDK's stand-in: no toast of a host it cannot reach.
        Shopper.openFirst(base, "blouse")
        Phone.pumpUntil("the outfits' load") { Phone.outfits.recorded("engagements").any { it["item_number"].asString == "10020001" } }
        assertEquals(0, ShadowToast.shownToastCount())

        // Her account tab is the sign-in form.
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("the account tab's sign-in form") { Shopper.top(base) is GuestSignInFragment }
        assertFalse(AppSession.isLoggedIn)
    }
}
