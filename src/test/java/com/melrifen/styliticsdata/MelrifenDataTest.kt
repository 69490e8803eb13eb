/*
 * Tests the data client against a local server that the whole class shares. The server is started
 * once, and the client reaches it through the "melrifen.server" system property. Before each test
 * the config is reset, the client is configured with a client name, and tracking is turned back
 * on. Calls report through a callback inside runBlocking, and the result is read after that block
 * returns. The server's records build up across tests, so each check of engagements first takes a
 * count before the call as its baseline.
 */
package com.melrifen.styliticsdata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.model.purchase.PurchasedItemInfo
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.network.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.melrifen.MelrifenServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MelrifenDataTest {

    companion object {
        private lateinit var server: MelrifenServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = MelrifenServer.start(0)
            System.setProperty("melrifen.server", server.rootUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("melrifen.server")
            server.stop()
        }
    }

    @Before
    fun configure() {
        // Resetting the config with null lets configure run again in each test.
        // configureRunsOnlyOnce shows that a second configure without the reset throws.
        ConfigManager.initializeConfig(null)
        MelrifenData.configure(ApplicationProvider.getApplicationContext(), MelrifenConfig(clientName = "torrid"))
        // Tracking is turned back on here because doNotTrackStopsEngagementsButNotOutfits turns it
        // off, and that setting would otherwise carry into later tests.
        MelrifenData.doNotTrack(false)
    }

    private fun outfits(params: Map<String, Any>): NetworkResponse<Outfits> = runBlocking {
        var result: NetworkResponse<Outfits>? = null
        MelrifenData.outfits(params = params) { result = it }
        // The !! expects the callback to have run before runBlocking returns. If it has not, the
        // helper throws a NullPointerException.
        result!!
    }

    private fun engagements(event: String) = server.recorded("engagements").filter { it["event"].asString == event }

    @Test
    fun outfitsOfAProductComeFromTheStandInAndTheirLoadIsTracked() {
        val loadsBefore = engagements("load").size

        // The single load engagement below refers to 9001, the first outfit returned.
        val response = outfits(mapOf("item_number" to "10010016")) as NetworkResponse.Success

        assertEquals(listOf(9001, 9102), response.body.list.map { it.id })
        assertEquals(7, response.body.accountId)
        // single() requires exactly one new load event for this call.
        val load: JsonObject = engagements("load").drop(loadsBefore).single()
        assertEquals(9001, load["outfit_id"].asInt)
        assertEquals("outfit", load["subject"].asString)
        assertEquals("torrid", load["amp_account_username"].asString)
        assertEquals("10010016", load["item_number"].asString)
        assertEquals("https://shop.example/product/10010014", load["page_url"].asString)
    }

    @Test
    fun anAnswerWithNoOutfitsIsTrackedAsAVisit() {
        val visitsBefore = engagements("visit").size

        // A response with no outfits is tracked as a visit with subject "page" instead of as a
        // load.
        val response = outfits(mapOf("tags" to "winter")) as NetworkResponse.Success

        assertTrue(response.body.list.isEmpty())
        assertEquals("page", engagements("visit").drop(visitsBefore).single()["subject"].asString)
    }

    @Test
    fun doNotTrackStopsEngagementsButNotOutfits() {
        MelrifenData.doNotTrack(true)
        // The baseline is taken after tracking is switched off, so any engagement recorded by the
        // call would raise the count.
        val before = server.recorded("engagements").size

        val response = outfits(mapOf("tags" to "summer"))

        assertTrue(response is NetworkResponse.Success)
        assertEquals(before, server.recorded("engagements").size)
    }

    @Test(expected = RuntimeException::class)
    fun configureRunsOnlyOnce() {
        // @Before has already configured the client, so this second call must throw.
        MelrifenData.configure(ApplicationProvider.getApplicationContext(), MelrifenConfig(clientName = "torrid"))
    }

    @Test(expected = RuntimeException::class)
    fun outfitsNeedAClientName() {
        // An empty client name passes initializeConfig, but the outfits request then throws.
        ConfigManager.initializeConfig(MelrifenConfig(clientName = ""), ApplicationProvider.getApplicationContext())
        outfits(mapOf("tags" to "summer"))
    }

    @Test
    fun replacementsAreKeyedByTheItemsAskedFor() {
        val response = runBlocking {
            var result: NetworkResponse<ReplacementItems>? = null
            // Each asked id becomes a key of the result. An id the server has no replacements for
            // maps to an empty list instead of being left out.
            MelrifenData.replacements(mapOf("ids" to "501,999")) { result = it }
            result
        } as NetworkResponse.Success

        assertEquals(listOf("11005"), response.body.items.getValue("501").map { it.remoteId })
        assertTrue(response.body.items.getValue("999").isEmpty())
    }

    @Test
    fun serverErrorsAndUnreachableHostsAreReportedApart() {
        val apiError = runBlocking {
            var result: NetworkResponse<ReplacementItems>? = null
            MelrifenData.replacements(emptyMap()) { result = it }
            result
        }
        // A request without ids gets an answer from the server, which the client reports as an
        // ApiError carrying the server's message.
        assertTrue(apiError is NetworkResponse.ApiError && apiError.error.contains("ids is required"))

        // Nothing listens on local port 1, so the request fails before it reaches any server and
        // the client reports a NetworkError. The finally block restores the address for the rest
        // of the class.
        System.setProperty("melrifen.server", "http://127.0.0.1:1/")
        try {
            assertTrue(outfits(mapOf("tags" to "summer")) is NetworkResponse.NetworkError)
        } finally {
            System.setProperty("melrifen.server", server.rootUrl())
        }
    }

    @Test
    fun purchasesSendTheOrderTotalOfPricedItemsOnly() {
        val purchase = PurchasedItems(
            currency = "USD",
            itemInfoList = listOf(
                PurchasedItemInfo("11001", 501, 34.5),
                PurchasedItemInfo("11002", "502", 10),
                PurchasedItemInfo("11003", "503", null as Double?)
            ),
            orderId = "A-100"
        )
        var sent: NetworkResponse<Unit>? = null

        runBlocking { MelrifenData.purchases(purchase) { sent = it } }

        assertTrue(sent is NetworkResponse.Success)
        val recorded = server.recorded("purchases").last()
        assertEquals("A-100", recorded["order_id"].asString)
        // The order total is 34.5 + 10 = 44.5. The item with a null price is left out of both the
        // total and item_ids.
        assertEquals(44.5, recorded["order_total"].asDouble, 0.001)
        assertEquals(listOf("501", "502"), recorded["item_ids"].asJsonArray.map { it.asString })
    }
}
