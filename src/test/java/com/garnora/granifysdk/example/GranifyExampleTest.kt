/*
 * Drives the example activity end to end against a local server. It activates the SDK, sets the
 * shopper ID, views the home page and waits for the group assignment, then views a product page,
 * which brings up the campaign slider. It then plays the campaign page's load signal through the
 * JavaScript bridge and checks the match and event bodies the server recorded. Finally it closes
 * the slider by tapping its close button. Every wait goes through pumpUntil, because network
 * answers are delivered on the main looper, which Robolectric runs only when it is idled.
 */
package com.garnora.granifysdk.example

import com.elvatix.torrid.start.Phone

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageButton
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.R
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.requests.VolleyRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.granify.GranifyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GranifyExampleTest {

    private fun pumpUntil(condition: () -> Boolean) {
        // The deadline is 15 seconds. After it, the condition is still checked once more, so a
        // timeout ends in a failed assertion rather than a hang.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs any work posted by the callback that made the condition true before
        // the assertion checks it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("waited 15 s in vain", condition())
    }

    @Test
    fun theExampleShowsTheMatchedCampaignInTheSliderAndReportsWhatHappened() {
        val server = GranifyServer.start(0)
        System.setProperty(VolleyRequester.SERVER_SETTING, server.rootUrl())
        try {
            // setup() takes the activity through create, start and resume, so the SDK can later
            // add the slider fragment to it.
            val activity = Robolectric.buildActivity(GranifyExampleActivity::class.java).setup().get()
            activity.startGranify("TRD01", "shopper-7")
            // The visit starts on the home screen; products are tracked once the session has begun.
            activity.showHome()
            // activity.group is set by the group listener that startGranify subscribes before
            // activation.
            pumpUntil { activity.group != null }
            assertEquals(MatchingGroup.GRANIFY, activity.group)
            activity.showProduct(Product("SKU-1", "P-100", "Denim jacket", Price(59.5), Price(79.5)))

            pumpUntil { activity.slider()?.view != null }
            val slider = activity.slider()!!
            val webView = slider.requireView().findViewById<WebView>(R.id.granifySliderWebView)
            // The campaign URL is built on the server root, so the web view loads the page from
            // the local server.
            assertEquals(server.rootUrl() + "/campaigns/301.html", shadowOf(webView).lastLoadedUrl)

            // The campaign page, once loaded, tells the SDK so through the bridge it was given.
            val bridge = shadowOf(webView).getJavascriptInterface("GranifySDK")
            // Invoking loadComplete by reflection does what the page would do from JavaScript.
            // After it the dialog shows and an ACK offer event is sent.
            bridge.javaClass.getMethod("loadComplete").invoke(bridge)
            pumpUntil { server.recorded("/events").any { it.get("offer_event")?.asString == "ACK" } }
            assertTrue(slider.dialog!!.isShowing)

            // first() is the earliest match request, so the shopper ID was already present in the
            // first request.
            assertEquals("shopper-7", server.recorded("/match").first().get("ssid").asString)
            // The product ID is compared through toString, which keeps the JSON quotes. It may
            // only reach a later match request, so the test waits for it.
            pumpUntil { server.recorded("/match").any { it.getAsJsonObject("ssd")?.get("current_product_id")?.toString() == "\"P-100\"" } }
            assertTrue(server.recorded("/match").any { it.get("page_type")?.asString == "product" })
            val events = server.recorded("/events").mapNotNull { it.get("event")?.asString }
            assertTrue(events.containsAll(listOf("activated", "set_shopper_id_start", "track_page_view_end", "group_assigned", "message_shown")))

            // Tapping close reports a CLKCLOSE offer event carrying the campaign's offer_id and
            // removes the slider fragment.
            Phone.tap(slider.requireView().findViewById<ImageButton>(R.id.granifySliderCloseButton)!!)
            pumpUntil { server.recorded("/events").any { it.get("offer_event")?.asString == "CLKCLOSE" } }
            assertEquals("free-ship-301", server.recorded("/events").last { it.has("offer_event") }.get("offer_id").asString)
            assertTrue(activity.slider() == null)
        } finally {
            // runCatching covers a failure before activation. The match and metric queuers are
            // stopped so that their timers send nothing to the server that is stopped next.
            runCatching { Granify.instance.activatedSDKContext }.getOrNull()?.let {
                it.matchQueuer.stop()
                it.metricRequestQueuer.stop()
            }
            System.clearProperty(VolleyRequester.SERVER_SETTING)
            server.stop()
        }
    }
}
