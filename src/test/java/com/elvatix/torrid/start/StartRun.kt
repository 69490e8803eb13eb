package com.elvatix.torrid.start

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.shop.ShopServer

/**
 * The README's start command (`mvn -B test -Dtest=StartRun`): a first run of the app against the
 * stand-ins (the shop, Branch's link server, the outfit and campaign servers), printing each screen
 * it shows, from the splash through onboarding (its buttons tapped) and sign-in ("start browsing")
 * to the home tab of BaseActivity.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    companion object {
        private lateinit var shop: ShopServer

        @BeforeClass
        @JvmStatic
        fun startShop() {
            shop = Phone.startShop()
            println("shop stand-in on ${shop.rootUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopShop() {
            Phone.stopShop(shop)
        }
    }

    /** Prints what a screen shows once the user has looked at it for a few seconds. */
    private fun print(screen: Activity) {
        Phone.look(3)
        println("== ${screen.javaClass.simpleName}")
        Phone.shown(screen).forEach { println("   $it") }
    }

    @Test
    fun run() {
        val splash = Phone.launch()
        print(splash)

        val onBoarding = Phone.open(Phone.nextScreen()) as OnBoardingActivity
        print(onBoarding)
        // "Not right now" on the notifications page, "NEXT" on the second, "DONE" on the last.
        val next = onBoarding.binding.nextButton
        Phone.tap(onBoarding.binding.skipButton)
        Phone.pumpUntil("the second page") { next.text == onBoarding.getString(R.string.next_caps) }
        print(onBoarding)
        Phone.tap(next)
        Phone.pumpUntil("the last page") { next.text == onBoarding.getString(R.string.done_caps) }
        Phone.tap(next)

        val login = Phone.open(Phone.nextScreen()) as LoginActivity
        print(login)
        Phone.tap(login.binding.btnStartBrowsing)

        val base = Phone.open(Phone.nextScreen()) as FragmentActivity
        assertTrue(base is BaseActivity)
        val homeTag = base.getString(R.string.fragment_id_home)
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(homeTag) is HomeFragment }
        print(base)
    }
}
