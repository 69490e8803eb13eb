package com.elvatix.torrid.sdks

import androidx.fragment.app.FragmentActivity
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KeysModel
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.granify.GranifyServer
import server.melrifen.MelrifenServer
import server.shop.ShopServer

/**
 * The SDKs the app starts itself, run from the app's start against their stand-ins: the campaign
 * SDK (its activation, the home page view) and the outfit SDK (the device metrics); the order and the post-order ad view it hears
 * of come from a placed order (payment.OrderTest).
 */
@RunWith(RobolectricTestRunner::class)
class SdksFromTheStartTest {

    companion object {
        private lateinit var shop: ShopServer
        private lateinit var granify: GranifyServer
        private lateinit var melrifen: MelrifenServer
        private val SETTINGS = listOf("shop.root", "firebase.remoteconfig.url", "granify.server", "melrifen.server")

        // Before Robolectric creates the application, whose onCreate starts the SDKs.
        @BeforeClass
        @JvmStatic
        fun startServers() {
            shop = ShopServer.start(0)
            granify = GranifyServer.start(0)
            melrifen = MelrifenServer.start(0)
            System.setProperty("shop.root", shop.rootUrl())
            System.setProperty("firebase.remoteconfig.url", shop.rootUrl() + "remoteConfig")
            System.setProperty("granify.server", granify.rootUrl())
            System.setProperty("melrifen.server", melrifen.rootUrl())
            Phone.newCampaignSdk()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            SETTINGS.forEach { System.clearProperty(it) }
            shop.stop()
            granify.stop()
            melrifen.stop()
        }
    }

    @After
    fun newProcess() {
        Phone.newProcess()
        MyApplication.getInstance().ocpData = null
        MyApplication.keysModelCache = KeysModel()
        Phone.newCampaignSdk()
    }

    /** A returning shopper: from the splash to the home tab, then the keys the app fetches at its start. */
    private fun home(): FragmentActivity {
        val base = Shopper.janeSignedInBefore()
        val homeTag = base.getString(R.string.fragment_id_home)
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(homeTag) is HomeFragment }
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.fluentKey != null }
        return base
    }

    private fun matched(pageType: String, from: Int) =
        granify.recorded("/match").drop(from).any { it.get("page_type")?.asString == pageType }

    @Test
    fun theCampaignSdkIsActivatedWithTheKeysOfTheStart() {
        val from = granify.recorded("/match").size
        Phone.touch(home())
        Phone.pumpUntil("the activation") { granify.recorded("/events").any { it.get("event").asString == "activated" && it.get("site_id").asString == "TRD01" } }
        Phone.pumpUntil("the home page view") { matched("home", from) }
        // configureMelrifen at the start sent the device metrics to the outfit server; its outfits on a
        // product page, by taps: pdp2.OutfitsOnThePageTest.
        assertTrue(melrifen.recorded("device-metrics").isNotEmpty())
        // Its product page views and cart by taps: sdks2.CampaignFromTheStartTest; the order it hears of: payment.OrderTest.
    }

    /** The campaign SDK knows the shopper by her session id only, never by another value of the start. */
    @Test
    fun theCampaignSdkKnowsTheShopperByHerSessionIdAlone() {
        val from = granify.recorded("/match").size
        Phone.touch(home())
        Phone.pumpUntil("the home page view") { matched("home", from) }
        granify.recorded("/match").drop(from).mapNotNull { it.get("ssid")?.takeUnless { id -> id.isJsonNull } }
            .forEach { assertEquals(AppSession.sessionId, it.asString) }
    }
}
