package com.elvatix.torrid.shellnav

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.MyApplication.MyApplication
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

/**
 * The shell's jobs from the app's start (splash, onboarding skipped, "start browsing"), against the
 * shop stand-in: the menu tab and what it opens, the home banners, the bell, a push's link.
 */
@RunWith(RobolectricTestRunner::class)
class ShellNavTest {

    companion object {
        private lateinit var shop: ShopServer

        @BeforeClass
        @JvmStatic
        fun startShop() {
            shop = ShopServer.start(0)
            System.setProperty("shop.root", shop.rootUrl())
            System.setProperty("firebase.remoteconfig.url", shop.rootUrl() + "remoteConfig")
        }

        @AfterClass
        @JvmStatic
        fun stopShop() {
            System.clearProperty("shop.root")
            System.clearProperty("firebase.remoteconfig.url")
            shop.stop()
        }
    }

    @After
    fun newProcess() {
        SplashActivity.splashInitialized = false
        SplashActivity.splashTimerElapsed = true
    }

    /** The README's start, up to BaseActivity: the user skips onboarding and starts browsing. */
    private fun startBrowsing(): BaseActivity {
        Phone.launch()
        val onBoarding = Phone.open(Phone.nextScreen()) as OnBoardingActivity
        onBoarding.handleEvent("skip_clicked")
        onBoarding.handleEvent("skip_clicked")
        val login = Phone.open(Phone.nextScreen()) as LoginActivity
        login.handleEvent("start_browsing_clicked")
        return Phone.open(Phone.nextScreen()) as BaseActivity
    }

    private fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is android.widget.TextView && !v.text.isNullOrBlank()) out.add(v.text.toString().trim())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        view?.let { walk(it) }
        return out
    }

    private fun authRequests() = shop.requests().count { it.contains("/customers/auth") }

    @Test
    fun theMenuTabListsTheShopsCategoriesWithoutRefreshingTheTokenOverAndOver() {
        val base = startBrowsing()
        // The user opens the menu tab at once, before the home tab has brought the categories.
        base.findViewById<View>(R.id.action_menu).performClick()
        val menu = { texts(base.findViewById<RecyclerView>(R.id.rvMenu)) }
        Phone.pumpUntil("the menu's categories") { menu().contains("TOPS") }
        // The token is refreshed for the menu once at most; then the shop hears no more of it.
        Phone.look(2)
        val auths = authRequests()
        Phone.look(3)

        // The stand-in's top categories, in its order, as many as the screen has room for.
        assertEquals(listOf("NEW ARRIVALS", "TOPS", "DRESSES", "JEANS", "SALE"), menu().take(5))
        assertEquals("no token refresh while the menu shows", auths, authRequests())
    }

    @Test
    fun aHomeBannerOpensItsCategoryList() {
        val base = startBrowsing()
        val home = { base.findViewById<RecyclerView>(R.id.recyclerViewAmplience) }
        Phone.pumpUntil("the home banners") { (home()?.adapter?.itemCount ?: 0) >= 2 }
        // The user scrolls to "Shop by Category" and taps its first banner, "Tops".
        home().scrollToPosition(1)
        Phone.pumpUntil("the category banners") { home().findViewHolderForAdapterPosition(1) != null }
        val row = home().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerViewHomeList)
        Phone.pumpUntil("the Tops banner") { row.findViewHolderForAdapterPosition(0) != null }
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The list of the banner's category opens and asks the shop for that category's products.
        val list = base.getString(R.string.fragment_id_product_list)
        Phone.pumpUntil("the Tops list") { base.supportFragmentManager.findFragmentByTag(list) is ProductListMasterFragment }
        assertTrue(shop.requests().any { it.contains("/product_search?") && it.contains("cgid%3Dtops") })
    }
}
