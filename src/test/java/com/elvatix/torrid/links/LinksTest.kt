package com.elvatix.torrid.links

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.catalog.Shopper.find
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import io.branch.referral.Branch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf

/**
 * Links open the app: the system gives a tapped link to the screen whose manifest filter takes it
 * (the splash), which hands it to Branch; its stand-in (started with the shop) answers the link's properties.
 */
// The JDK's own TLS (Branch talks https): Conscrypt, which Robolectric installs by default, fails to start here.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class LinksTest : WithShop() {
    /** A new process: the app's statics, and Branch's SDK, which a process makes once. */
    @After
    fun newProcess() {
        Phone.newProcess(session = true)
        for (c in listOf(io.branch.referral.Branch::class.java to "branchReferral_", io.branch.referral.PrefHelper::class.java to "prefHelper_"))
            c.first.getDeclaredField(c.second).apply { isAccessible = true }.set(null, null)
    }

    /** Taps a link: the system opens the screen whose intent filter takes it. */
    private fun tap(url: String): SplashActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val found = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(intent, 0).single()
        return Phone.launch(intent.setClassName(found.activityInfo.packageName, found.activityInfo.name))
    }

    /**
     * Jane signs in, then leaves the app (its screens stop, which ends Branch's session) to tap a link in
     * another, once Branch has answered the session her start began (it waits a second, as the splash asks).
     */
    private fun janeLeaves() {
        Shopper.signInJane()
        Phone.pumpUntil("Branch's answer to the start's session") { Branch.getInstance().latestReferringParams.length() > 0 }
        Phone.close()
    }

    /**
     * The main screen the link opens, with the link's target: the splash may first route as it
     * would without a link (its own start runs while Branch answers), then opens the link's screen.
     */
    private fun linkScreen(alias: String): BaseActivity {
        Phone.pumpUntil("Branch's session start with the link") { Phone.links.asked(alias).isNotEmpty() }
        var next = Phone.nextAppScreen()
        while (!next.hasExtra("info")) next = Phone.nextAppScreen()
        return Phone.open(next) as BaseActivity
    }

    @Test
    fun aGuestsProductLinkOpensTheProductPage() {
        tap("https://retailer.app.link/crew-tee")
        val base = linkScreen("crew-tee")
        Phone.pumpUntil("the product page") {
            find(base, ProductDetailFragment::class.java)?.binding?.reviewSection?.nameText?.text?.toString() == "Relaxed Fit Crew Tee"
        }
        assertFalse(AppSession.isLoggedIn)
    }

    @Test
    fun janesCategoryLinkOpensTheCategory() {
        janeLeaves()
        tap("https://retailer.app.link/dresses")
        val base = linkScreen("dresses")
        Phone.pumpUntil("the dresses") {
            find(base, ProductListMasterFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.productRecycler)
                ?.let { Shopper.texts(Shopper.rowsOf(it)).contains("Challis Maxi Dress") } == true
        }
        assertTrue(AppSession.isLoggedIn)
    }

    @Test
    fun janesJoinLinkOpensTheSignUp() {
        // The join link names its action only, no destination.
        janeLeaves()
        tap("https://retailer.app.link/join")
        Phone.pumpUntil("Branch's session start with the link") { Phone.links.asked("join").isNotEmpty() }
        var next = Phone.nextAppScreen()
        while (next.component!!.className != SignUpActivity::class.java.name) next = Phone.nextAppScreen()
        assertTrue(AppSession.isLoggedIn)
    }

    @Test
    fun anUnknownLinkLandsOnTheStart() {
        tap("https://retailer.app.link/no-such-link")
        assertEquals(OnBoardingActivity::class.java.name, Phone.nextAppScreen().component!!.className)
        Phone.pumpUntil("Branch's session start with the link") { Phone.links.asked("no-such-link").isNotEmpty() }
        Phone.look(3)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }
}
