/*
 * Checks the match queuer's timing. While the shopper is active it sends about one match request
 * per second; it sends none while the activity tracker counts the shopper as inactive, sends again
 * after a tap, and sends none after stop. State, the shared mutation queue and the SDK
 * configuration are built by hand from a site configuration in which every send switch is on. The
 * requester reaches a local server through the system property. Request counts are read from what
 * the server recorded, and short sleeps give requests already in flight time to land before a
 * count is taken.
 */
package com.garnora.granifysdk.periodic

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.mutators.ModelMutatorQueue
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationResponseModel
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.state.State
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.granify.GranifyServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchQueuerTest {

    private fun siteConfiguration(): SiteConfiguration {
        // The hosts carry no scheme. The configuration built from them is used here only for its
        // matching host and switches.
        val json = JSONObject("""{"matchingHost": "//matching.vendorly.example", "assetHost": "//assets.vendorly.example"}""")
        listOf("activation", "shopper_id_cleared", "shopper_id_set", "restriction_state_set", "order_tracking",
            "message_shown", "cart_tracking", "product_set", "wishlist_tracking", "product_tracking",
            "group_assignments", "page_view_tracking", "campaign_shown").forEach { json.put("send_${it}_to_events", true) }
        // The JSON goes through the same deserializer and factory as a configuration the server
        // would return.
        return SiteConfiguration.fromResponseModel(SiteConfigurationResponseModel.ConfigurationResponseDeserializer().toModel(json))
    }

    @Test
    fun matchRequestsGoOutEverySecondOnlyWhileTheShopperIsActive() {
        val server = GranifyServer.start(0)
        System.setProperty(VolleyRequester.SERVER_SETTING, server.rootUrl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = activity.application
        val mutator = ModelMutatorQueue<MatchRequestModel>()
        val state = State(app, mutator, SiteIdentifier("TRD01"))
        // The page view gives match requests a page. The last assertion checks that its type
        // reached the server as "home".
        state.runSynced { newPage(PageIdentifier(PageType.HOME, "home"), Date(), activity, null, null, arrayListOf()) }
        val config = SDKConfiguration(GranifyConfiguration(app, SiteIdentifier("TRD01")), siteConfiguration())
        // The queuer and State share the one mutator queue, so mutations queued through state go
        // out with the queuer's requests.
        val queuer = MatchQueuer(config, state, mutator, VolleyRequester.create(app))
        try {
            queuer.start()
            Thread.sleep(2_500)
            val whileActive = server.recorded("/match").size
            // At one request a second, 2.5 s gives two or three requests. The range 2..4 leaves
            // room for timer jitter.
            assertTrue("$whileActive requests in 2.5 s", whileActive in 2..4)

            // Five seconds without a tap make the shopper inactive; ticks then send nothing.
            state.runSynced { repeat(5) { activityTracker.onTick() } }
            // The pause lets a request already on its way be recorded before the baseline count is
            // read.
            Thread.sleep(300)
            val atInactive = server.recorded("/match").size
            Thread.sleep(2_000)
            assertEquals(atInactive, server.recorded("/match").size)

            // A single tap makes the shopper active again, so within 1.5 s at least one more tick
            // sends a request.
            state.runSynced { activityTracker.onTap() }
            Thread.sleep(1_500)
            assertTrue(server.recorded("/match").size > atInactive)

            queuer.stop()
            // As above, the pause lets a request already in flight at stop be counted, so the next
            // 1.5 s must add none.
            Thread.sleep(300)
            val atStop = server.recorded("/match").size
            Thread.sleep(1_500)
            assertEquals(atStop, server.recorded("/match").size)
            assertEquals("home", server.recorded("/match").first().get("page_type").asString)
        } finally {
            // stop also runs on the normal path, so on success the queuer is stopped twice.
            queuer.stop()
            System.clearProperty(VolleyRequester.SERVER_SETTING)
            server.stop()
        }
    }
}
