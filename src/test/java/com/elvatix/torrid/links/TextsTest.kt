package com.elvatix.torrid.links

import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The texts that the screens format take the arguments their callers give them (as many, of the
 * callers' types), and the names the code hands to the system are what the system knows.
 */
@RunWith(RobolectricTestRunner::class)
class TextsTest {

    @Test
    fun formattedTextsTakeTheirCallersArguments() {
        val res = RuntimeEnvironment.getApplication().resources
        // Each text with what its caller passes (AccountOrderDetailsFragment, ProfileFragment,
        // MiniCartFragment, WriteAReviewFragment, CartFragment, ReviewsFragment, BvUgcDetailFragment …).
        val calls = mapOf(
            R.string.count_of to arrayOf<Any>(1, 2),
            R.string.order to arrayOf<Any>("00012345"),
            R.string.date to arrayOf<Any>("3/7/2024"),
            R.string.status to arrayOf<Any>("Shipped"),
            R.string.mini_cart_title_quantity to arrayOf<Any>(2, "items"),
            R.string.mini_cart_item_id to arrayOf<Any>("10010001"),
            R.string.character_needed to arrayOf<Any>(12),
            R.string.earn_more_points_to_get_a_reward to arrayOf<Any>("150", "points", "$10"),
            R.string.reviews_of_total to arrayOf<Any>(10, 42),
            R.string.review_terms to arrayOf<Any>("Terms", "Guidelines"),
            R.string.place_order_with_price to arrayOf<Any>("$24.50"),
            R.string.view_items_number to arrayOf<Any>(7),
            R.string.ugc_twitter_web_url to arrayOf<Any>("10010001"),
        )
        for ((id, args) in calls) {
            val text = res.getString(id, *args)
            args.forEach { assertTrue("$text shows $it", text.contains(it.toString())) }
            assertFalse("$text keeps no placeholder", text.contains("%"))
        }
        assertEquals("1 of 2", res.getString(R.string.count_of).format(1, 2))
        assertEquals("com.facebook.katana", res.getString(R.string.com_facebook_katana))
        assertEquals("com.twitter.android", res.getString(R.string.com_twitter_android))
    }
}
