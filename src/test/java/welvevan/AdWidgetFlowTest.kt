/*
 * Drives WelvevanWidgetImpl through an ad unit's life, with RecordingSink acting as the ad server
 * and RecordingListener collecting the widget's callbacks. Before each test, the widget gets its
 * view id and sink, then init2, a view built from order parameters inside a container, a listener
 * and show. Each test then feeds bridge events such as "data-ft-confirmed,3" and advances the
 * paused main looper's clock with idle to reach timed steps, such as the 15-second timeout.
 * Assertions read the listener's ordered calls, the container's child count and the names and
 * fields of the telemetry events.
 */
package welvevan

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.api.ApiCallback
import app.api.EventSink
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdWidgetFlowTest {

    /** The ad server's side: answers the ad URL it is given and keeps every telemetry event. */
    private class RecordingSink(private val adUrl: String) : EventSink {
        val events = ArrayList<JsonObject>()
        /**
         * Holds the headers of the last load so a test can check the Referer the widget sent.
         */
        var headers: HashMap<*, *>? = null
        override fun configure(baseUrl: String, eventsUrl: String) {}
        /**
         * Calls back before returning, so the widget receives its ad URL during whichever set-up
         * call triggers the load, without any looper idling.
         */
        override fun load(apiKey: String, headers: HashMap<*, *>, body: String?, callback: ApiCallback) {
            this.headers = headers
            callback.onSuccess(adUrl)
        }
        override fun submit(event: JsonObject) {
            events.add(event)
        }
        /**
         * Reads event.eventName from each recorded JSON object, in the order the events were
         * submitted.
         */
        fun names() = events.map { it.getAsJsonObject("event").get("eventName").asString }
        fun last() = events.last().getAsJsonObject("event")
    }

    /**
     * Records each callback as a string, in order, plus every view id passed to onViewLoaded.
     */
    private class RecordingListener : WelvevanListener {
        val calls = ArrayList<String>()
        val viewIds = HashSet<String>()
        override fun onViewLoaded(viewId: String) { calls.add("loaded"); viewIds.add(viewId) }
        override fun onContentHeightChanged(viewId: String, height: String) { calls.add("height $height") }
        override fun onViewDismiss(viewId: String) { calls.add("dismiss") }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The URL's sourceid=7 is expected back as the telemetry's sourceId and inside launchUrl.
     */
    private val sink = RecordingSink("https://ads.test/unit?sourceid=7&configid=c1&implementationType=dialog")
    private val listener = RecordingListener()
    private lateinit var widget: WelvevanWidgetImpl
    private lateinit var container: FrameLayout

    @Before
    fun showAd() {
        widget = WelvevanWidgetImpl()
        widget.setCurrentViewId("unit-1")
        // The sink is installed before init2 so that the first event, sdk_initialized, is recorded
        // as well.
        widget.api = sink
        widget.init2(context, "key-1", "client-1")
        container = FrameLayout(context)
        container.addView(widget.createView(hashMapOf("email" to "a@b.co", "orderId" to "42")))
        widget.setListener(listener)
        widget.show()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then; with
     * 0 it runs only tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun confirmedOffersShowTheUnitAndStopTheTimeout() {
        // The event name is followed by the offer count after the comma. Idling 20 seconds, past
        // the 15-second timeout, shows the timeout was cancelled by the confirmation.
        widget.bridge.handleEvent("data-ft-confirmed,3", "https://ads.test")
        idle(20)

        assertEquals(listOf("loaded"), listener.calls)
        assertEquals(setOf("unit-1"), listener.viewIds)
        assertEquals(1, container.childCount)
        assertEquals(listOf("sdk_initialized", "url-retrieved", "partner-data-passed", "unit-displayed"), sink.names())
        assertEquals(3, sink.last().get("offersAvailable").asLong)
        assertEquals("7", sink.last().get("sourceId").asString)
        // The client id given to init2 is sent as the Referer header of the load.
        assertEquals("client-1", sink.headers!!["Referer"])
    }

    @Test
    fun launchUrlCarriesTheAdUrlAndTheOrderParams() {
        assertTrue(widget.launchUrl.startsWith("https://ads.test/unit?"))
        assertTrue(widget.launchUrl.contains("sourceid=7"))
        assertTrue(widget.launchUrl.contains("email=a%40b.co"))
        assertTrue(widget.launchUrl.contains("orderId=42"))
    }

    @Test
    fun noOffersIsTrackedWithoutShowing() {
        // Zero offers give no listener call and end with unit-no-offers, unlike the three-offer
        // case.
        widget.bridge.handleEvent("data-ft-confirmed,0", "https://ads.test")
        idle()

        assertTrue(listener.calls.isEmpty())
        assertEquals("unit-no-offers", sink.names().last())
    }

    @Test
    fun telemetryStampsItsEventsInUtcAndLeavesThePhonesTimeZoneAlone() {
        val zone = TimeZone.getDefault()
        // A zone far from UTC makes a local-time stamp differ from UTC by hours; the finally block
        // restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            widget.bridge.handleEvent("data-ft-confirmed,0", "https://ads.test")
            idle()
            // The widget must format in UTC without changing the default zone.
            assertEquals("America/Chicago", TimeZone.getDefault().id)
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // The stamp is parsed as UTC. A Chicago local time written with a Z suffix would be
            // off by five or six hours, far beyond the 60-second tolerance.
            assertTrue(Math.abs(utc.parse(sink.last().get("timestamp").asString)!!.time - System.currentTimeMillis()) < 60_000)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun withoutConfirmationTheUnitClosesAfterFifteenSeconds() {
        // At 14 seconds the unit is still shown; one more second reaches 15, which removes it,
        // calls dismiss once and logs unit-timeout.
        idle(14)
        assertEquals(1, container.childCount)

        idle(1)
        assertEquals(0, container.childCount)
        assertEquals(listOf("dismiss"), listener.calls)
        assertEquals("unit-timeout", sink.names().last())
    }

    @Test
    fun exitClosesOnceAndNoTimeoutFollows() {
        // After the exit event, 20 seconds and a second closeWebView must still give exactly one
        // dismiss and no unit-timeout.
        widget.bridge.handleEvent("data-ft-exit", "https://ads.test")
        idle(20)
        widget.bridge.closeWebView()
        idle()

        assertEquals(0, container.childCount)
        assertEquals(listOf("dismiss"), listener.calls)
        assertTrue("unit-timeout" !in sink.names())
    }

    @Test
    fun contentHeightResizesInDevicePixelsFromOneHundredUp() {
        val density = context.resources.displayMetrics.density
        // 99 is below the 100 threshold, so no resize and no callback are expected.
        widget.bridge.handleEvent("data-ft-content-height,99", "https://ads.test")
        idle()
        assertTrue(listener.calls.isEmpty())

        widget.bridge.handleEvent("data-ft-content-height,250.5", "https://ads.test")
        idle()
        // The height is converted to pixels and rounded up: at density 1 this is ceil(250.5) =
        // 251, and at density 2 it is 501.
        assertEquals(Math.ceil(250.5 * density).toInt(), widget.webView.layoutParams.height)
        // The listener gets the height string as it was sent, not the pixel value.
        assertEquals(listOf("height 250.5"), listener.calls)
    }

    @Test
    fun emptyAdUrlClosesTheUnit() {
        // Calls the ad-URL callback directly with an empty URL. The close is expected after up to
        // one second of idling, with url-empty logged and one dismiss.
        widget.onSuccess("")
        idle(1)

        assertEquals(0, container.childCount)
        assertEquals("url-empty", sink.names().last())
        assertEquals(listOf("dismiss"), listener.calls)
    }
}
