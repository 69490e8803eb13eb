package com.elvatix.torrid.sdks2

import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithCampaign
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The campaign SDK from the README's start, by taps: the home's page view, a product page's page
 * view, and the cart after adds to the bag, as the campaign stand-in receives them.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignFromTheStartTest : WithCampaign() {

    private fun matched(pageType: String) = granify.recorded("/match").any { it.get("page_type")?.asString == pageType }

    /** The last cart the campaign stand-in was sent. */
    private fun lastCart() = granify.recorded("/match").lastOrNull { it.has("cart") }?.getAsJsonObject("cart")

    @Test
    fun homeAndAProductPageReachTheCampaignServer() {
        val base = Shopper.startBrowsing()
        Phone.touch(base)
        Phone.pumpUntil("the home page view", 60) { matched("home") }

        Shopper.addFromPage(Shopper.openWithSizes(base, "crew"), size = 1)
        Phone.touch(base)
        Phone.pumpUntil("the product page view", 60) { matched("product") }
        // The page's product, tracked at its view, is the current one once its size was chosen.
        Phone.pumpUntil("the page's product", 60) {
            granify.recorded("/match").any { it.getAsJsonObject("ssd")?.get("current_product_id")?.toString() == "\"10010001002\"" }
        }
        Shopper.backHome(base)
        Shopper.addFromPage(Shopper.openWithSizes(base, "blouse"), size = 0)
        Phone.touch(base)
        Phone.look(5)
        Phone.pumpUntil("the cart of both lines", 60) { (lastCart()?.getAsJsonArray("items")?.size() ?: 0) == 2 }
        val lines = lastCart()!!.getAsJsonArray("items").map { it.asJsonObject }
        assertEquals(listOf("10010001002", "10020001001"), lines.map { it.get("sku").asString })
        assertEquals(74.4, lines.sumOf { it.get("price").asDouble * it.get("quantity").asInt }, 0.001)
    }
}
