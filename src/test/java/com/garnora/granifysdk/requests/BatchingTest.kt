/*
 * Checks two batching rules. Whatever is tracked between two match requests goes into the next
 * request only. Counts collected between two metric flushes are sent together, and once-only
 * counts are sent once per session. The match test fills State with a product page and a cart,
 * queues a cart mutation and a shopper-ID mutation on the shared queue, and builds two requests in
 * a row. The metric test counts through the Counter facade into a collector and flushes the queue
 * of its single endpoint by hand.
 */
package com.garnora.granifysdk.requests

import android.app.Application
import android.util.Range
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.SDKSetShopperIdClosure2x2
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.metrics.Metric
import com.garnora.granifysdk.metrics.MetricCollector
import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.ProductReviews
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.mutators.ModelMutatorQueue
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationResponseModel
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.requests.matching.match.mutations.CartMutation
import com.garnora.granifysdk.state.State
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchingTest {

    private fun sdkConfiguration(app: Application): SDKConfiguration {
        // The hosts lack a scheme. The metrics test shows that the endpoint built from the
        // matching host gets "https:".
        val json = JSONObject("""{"matchingHost": "//matching.vendorly.example", "assetHost": "//assets.vendorly.example"}""")
        listOf("activation", "shopper_id_cleared", "shopper_id_set", "restriction_state_set", "order_tracking",
            "message_shown", "cart_tracking", "product_set", "wishlist_tracking", "product_tracking",
            "group_assignments", "page_view_tracking", "campaign_shown").forEach { json.put("send_${it}_to_events", true) }
        val site = SiteConfiguration.fromResponseModel(SiteConfigurationResponseModel.ConfigurationResponseDeserializer().toModel(json))
        return SDKConfiguration(GranifyConfiguration(app, SiteIdentifier("TRD01")), site)
    }

    @Test
    fun whatIsTrackedBetweenTwoTicksGoesIntoTheNextMatchRequestOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val config = sdkConfiguration(activity.application)
        val mutator = ModelMutatorQueue<MatchRequestModel>()
        val state = State(activity.application, mutator, SiteIdentifier("TRD01"))
        // The reviews give a 4.5 rating on a 0 to 5 range from 12 reviews, passed as an unsigned
        // count.
        val jacket = Product("SKU-1", "P-100", "Denim jacket", Price(59.5), Price(79.5), reviews = ProductReviews(4.5, Range(0.0, 5.0), 12u))

        state.runSynced {
            newPage(PageIdentifier(PageType.PRODUCT, "P-100"), Date(), activity, null, null, arrayListOf())
            // The cart holds two of the jacket, which the request reports as quantity 2.
            shopper.cart = Cart.create(mapOf(jacket to 2), Date())
        }
        // Both mutations are queued after state is filled, and buildRequest consumes them from the
        // queue it is given.
        mutator.addMutation(CartMutation(state))
        mutator.addMutation(SDKSetShopperIdClosure2x2("shopper-7"))

        val first = MatchRequestModel.create(config, state).buildRequest(mutator)
        // On a product page the entry page is "/product/" followed by the page identifier, here
        // "/product/P-100".
        assertEquals("/product/P-100", first.getString("entry_page"))
        assertEquals("product", first.getString("page_type"))
        assertEquals("shopper-7", first.getString("ssid"))
        val item = first.getJSONObject("cart").getJSONArray("items").getJSONObject(0)
        assertEquals(2, item.getInt("quantity"))
        // Savings is per unit. 79.5 minus 59.5 gives 20.0, not the 40.0 that two units would give.
        assertEquals(20.0, item.getDouble("savings"), 0.001)
        assertEquals("SKU-1", first.getJSONObject("ssd").getJSONObject("cart_item_info").getJSONObject("SKU-1").getString("sku"))
        // The review count of 12 appears as number_of_reviews in the cart item info keyed by the
        // SKU.
        assertEquals(12, first.getJSONObject("ssd").getJSONObject("cart_item_info").getJSONObject("SKU-1").getInt("number_of_reviews"))

        // The second build uses the same state and the same queue. The mutations were used up by
        // the first build, so ssid, cart and entry_page are absent, while uuid stays the same.
        val second = MatchRequestModel.create(config, state).buildRequest(mutator)
        assertFalse(second.has("ssid") || second.has("cart") || second.has("entry_page"))
        assertEquals(first.getString("uuid"), second.getString("uuid"))
    }

    @Test
    fun countsMadeBetweenTwoMetricRequestsAreSentTogetherAndOnceCountsOnlyOnce() {
        // Counter is set up globally with this collector, so the counts below go into this
        // collector's endpoint queue.
        val collector = MetricCollector(sdkConfiguration(Robolectric.buildActivity(FragmentActivity::class.java).get().application))
        Counter.initialize(collector)
        Counter.count("clientcalls.trackcart")
        Counter.count("clientcalls.trackcart")
        Counter.count("clientcalls.trackpageview")
        Counter.countOnce("fontScale.1_0")
        Counter.countOnce("fontScale.1_0")

        val queue = collector.endpoints().single().queue()
        val batch = queue.runSynchronized { flushIfAnyMetrics() }!!
        // Counts of one name merge into a single Metric with their total, so the two trackcart
        // counts become one Metric with a value of 2.
        assertEquals(listOf(Metric("clientcalls.trackcart", 2), Metric("clientcalls.trackpageview", 1)), batch.continuousMetrics)
        // The second countOnce of the same name adds nothing, so the session metric's value is 1.
        assertEquals(listOf(Metric("fontScale.1_0", 1)), batch.sessionMetrics)
        assertFalse(queue.hasAnyMetrics())
        // Flushing an empty queue returns null rather than an empty batch.
        assertNull(queue.runSynchronized { flushIfAnyMetrics() })

        // A name already counted once in this session stays counted after the flush, so counting
        // it again adds nothing to the queue.
        Counter.countOnce("fontScale.1_0")
        assertFalse(queue.hasAnyMetrics())
        // The metrics path is the matching host with "https:" added, followed by "/metrics".
        assertEquals("https://matching.vendorly.example/metrics", collector.endpoints().single().path())
    }
}
