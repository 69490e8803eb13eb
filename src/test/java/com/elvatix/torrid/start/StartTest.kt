package com.elvatix.torrid.start

import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.MaintenanceActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: MyApplication from the manifest, pointed at the stand-in shop through `shop.root`,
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
}
