/*
 * Checks site identifier validation and the loading of a site's configuration from a local HTTP
 * server that is started on a free port for each test. Before each test the server's root URL goes
 * into the system property the requester reads as its server setting. After each test that
 * property is cleared and the server is stopped. Each load runs on a worker thread while the test
 * thread drives the Robolectric main looper until the answer arrives.
 */
package com.garnora.granifysdk.config

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationRequester
import com.garnora.granifysdk.requests.matching.events.EventTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.granify.GranifyServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SiteConfigurationTest {
    private lateinit var server: GranifyServer

    @Before
    fun startServer() {
        // Port 0 lets the server choose any free port, so the address is known only from rootUrl
        // after start.
        server = GranifyServer.start(0)
        System.setProperty(VolleyRequester.SERVER_SETTING, server.rootUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared before the stop so that a later test in the same JVM never reads
        // the address of a stopped server.
        System.clearProperty(VolleyRequester.SERVER_SETTING)
        server.stop()
    }

    /** Loads off the main thread, as the SDK does, while the main looper delivers the answer. */
    private fun <T> load(siteId: String, block: SiteConfigurationRequester.() -> T): T {
        val requester = VolleyRequester.create(ApplicationProvider.getApplicationContext())
        // A new single-thread executor is made for each call. If the blocking load ran on the test
        // thread, nothing would idle the main looper, where Volley delivers responses, and the
        // load would wait forever.
        val future = Executors.newSingleThreadExecutor().submit(Callable {
            SiteConfigurationRequester(SiteIdentifier(siteId), "https://cdn.vendorly.example", requester).block()
        })
        // The loop polls every 10 ms with no deadline, so a load that never completes hangs the
        // test instead of failing it.
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If block threw, get() rethrows that failure wrapped in an ExecutionException.
        return future.get()
    }

    @Test
    fun siteIdentifiersMustBeFiveLettersOrDigits() {
        assertEquals("TRD01", SiteIdentifier("TRD01").identifier)
        // A 20-character identifier is rejected by the length rule, and the message reports the
        // length rather than the value.
        val tooLong = assertThrows(IllegalArgumentException::class.java) { SiteIdentifier("YOUR_GRANIFY_SITE_ID") }
        assertEquals("Site identifier must be a 5 character string, was 20 characters", tooLong.message)
        // "TRD-1" has exactly five characters, so only the alphanumeric rule can reject it, and
        // this message quotes the input.
        val notAlphanumeric = assertThrows(IllegalArgumentException::class.java) { SiteIdentifier("TRD-1") }
        assertEquals("Site identifier must be an alphanumeric string, was \"TRD-1\"", notAlphanumeric.message)
    }

    @Test
    fun aLoadedSiteConfigurationNamesTheHostsAndWhichEventsToSend() {
        val configuration = load("TRD01") { loadSynchronous() }

        assertEquals("https://matching.vendorly.example", configuration.matchingServerAddress)
        assertEquals("https://assets.vendorly.example", configuration.assetServerAddress)
        assertEquals(CloseButtonStyle.DEFAULT, configuration.closeButtonStyle)
        // For this site the server's configuration switches ACTIVATED events on and
        // TRACK_CART_START events off.
        assertTrue(configuration.sendToEventsSwitches.shouldSendEvent(EventTypes.ACTIVATED))
        assertFalse(configuration.sendToEventsSwitches.shouldSendEvent(EventTypes.TRACK_CART_START))
    }

    @Test
    fun aSiteTheServerDoesNotKnowGivesNoConfiguration() {
        // For a site the server does not know, tryLoadSynchronous returns null while
        // loadSynchronous throws. Each of these is a separate load.
        assertNull(load("ZZZ99") { tryLoadSynchronous() })
        val failure = load("ZZZ99") { runCatching { loadSynchronous() }.exceptionOrNull() }
        assertEquals("Failed to load configuration for site ZZZ99", failure?.message)
    }
}
