/*
 * Shows a product's star rating and reviews on the product detail screen using the Bazaarvoice
 * SDK, falling back to rating strings already on the product data. initHelper must run first; it
 * stores the binding, view model and fragment that every other method reads, and clearRefs drops
 * them so later calls and late callbacks do nothing. loadRatingViewsByBV asks for bulk rating
 * stats and hands the numbers to getBVProductRatings, or calls loadRatingsFromSFCC when there are
 * none or the call fails. Label and bar values are written through the fragment's binding, while
 * hideRatingBar and showRatingBar use the stored binding.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.bazaarvoice.bvandroidsdk.BulkRatingOptions
import com.bazaarvoice.bvandroidsdk.BulkRatingsRequest
import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.fragments.ReviewsFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import checkout.ProductDetailViewModel
import app.binding.FragmentProductDetailBinding
import app.util.EmbraceLogger
import reviews.BazaarvoiceRequests
import kotlin.math.round

@StabilityInferred(parameters = 0)
class PdpBVReviewsHelper {

    /**
     * Set only by initHelper and cleared by clearRefs; every use goes through safe calls, so a
     * null value turns the work into a no-op.
     */
    private var binding: FragmentProductDetailBinding? = null
    private var viewModel: ProductDetailViewModel? = null
    private var productDetailFragment: ProductDetailFragment? = null

    /**
     * Call when the fragment's view goes away, so the helper no longer holds the view and
     * fragment; callbacks that arrive later then find nulls and return or skip.
     */
    fun clearRefs() {
        binding = null
        viewModel = null
        productDetailFragment = null
    }

    /**
     * Returns this so creation and setup can be chained in one expression.
     */
    fun initHelper(
        binding: FragmentProductDetailBinding,
        viewModel: ProductDetailViewModel,
        productDetailFragment: ProductDetailFragment
    ): PdpBVReviewsHelper {
        this.binding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment
        return this
    }

    fun loadRatingViewsByBV(productId: String) {
        // A bulk request holding just this one product id, asking for every stats type.
        val statsRequest = BulkRatingsRequest.Builder(
            mutableListOf(productId),
            BulkRatingOptions.StatsType.All
        ).build()

        // With no app context or no client, nothing is requested and the fallback is not run
        // either.
        MyApplication.appContext?.let { context ->
            val client = MyApplication.getInstance().bvConversationsClient

            client?.prepareCall(statsRequest)?.loadAsync(object : ConversationsDisplayCallback<BulkRatingsResponse> {
                override fun onSuccess(response: BulkRatingsResponse) {
                    val results = response.results
                    if (!results.isNullOrEmpty()) {
                        // Only the first result is used; missing statistics become 0, which makes
                        // getBVProductRatings hide the bar.
                        val product = results.firstOrNull()
                        val reviewCount = product?.productStatistics?.reviewStatistics?.totalReviewCount ?: 0
                        val avgRating = product?.productStatistics?.reviewStatistics?.averageOverallRating ?: 0f
                        getBVProductRatings(avgRating, reviewCount)
                    } else {
                        loadRatingsFromSFCC()
                    }
                }

                override fun onFailure(exception: ConversationsException) {
                    loadRatingsFromSFCC()
                }
            })
        }
    }

    fun loadRatingsFromSFCC() {
        // Returns without touching the views when there is no fragment or the showSizeGuide
        // kill-switch flag is not true.
        if (productDetailFragment == null) return
        val avgRating = productDetailFragment?.viewModel?.baseProductData?.cBvAverageRating
        val showRatingBarAllowed = MyApplication.killSwitchModel?.showSizeGuide == true
        if (!showRatingBarAllowed) return
        // The rating arrives as a string, so zero values and the literal "null" are treated as no
        // rating and the bar is hidden.
        if (avgRating.isNullOrEmpty() || avgRating in listOf("", "0", "0.0", "null")) {
            hideRatingBar()
            return
        }

        // Cuts the text to three characters instead of rounding: "4.567" shows as "4.5", while "4"
        // stays "4".
        val formattedRating = if (avgRating.length > 3) avgRating.substring(0, 3) else avgRating
        // The count is dropped when it is "null" or a zero string, so the label reads "4.5 (12)"
        // or just "4.5".
        val reviewCount = productDetailFragment?.viewModel?.baseProductData?.cBvReviewCount
            ?.takeIf { it != "null" && it != "0.0" && it != "0" }
        val displayText = reviewCount?.let { "$formattedRating ($it)" } ?: formattedRating

        productDetailFragment?.binding?.reviewSection?.ratingLabel?.text = displayText
        // The bar gets the full, uncut value; toFloat throws NumberFormatException if the string
        // is not numeric.
        productDetailFragment?.binding?.reviewSection?.ratingBar?.rating = avgRating.toFloat()

        // Only an explicit false for hasRatingsV1 hides the bar; true or a missing model shows it.
        if (MyApplication.killSwitchModel?.hasRatingsV1 == false) hideRatingBar() else showRatingBar()
    }

    fun getBVProductRatings(averageRating: Float?, reviewCount: Int?) {
        val cnt = reviewCount ?: 0
        val showRatingBarAllowed = MyApplication.killSwitchModel?.showSizeGuide == true
        if (productDetailFragment == null || !showRatingBarAllowed) return

        // Rounds to one decimal: 4.36 becomes round(43.6) = 44, then 4.4.
        val avgRating: Float? = averageRating?.let {
            round(it * 10) / 10
        }

        // A zero count hides the bar even when an average is present.
        if (avgRating == null || avgRating == 0.0f || cnt == 0) {
            hideRatingBar()
            return
        }

        productDetailFragment?.binding?.reviewSection?.ratingLabel?.text = "$avgRating ($cnt)"
        productDetailFragment?.binding?.reviewSection?.ratingBar?.rating = avgRating

        if (MyApplication.killSwitchModel?.hasRatingsV1 == false) hideRatingBar() else showRatingBar()
    }

    /**
     * Resets the stars to zero and hides the label but leaves the bar's own visibility unchanged.
     */
    private fun hideRatingBar() {
        binding?.reviewSection?.ratingBar?.rating = 0.0f
        binding?.reviewSection?.ratingLabel?.visibility = View.GONE
    }

    private fun showRatingBar() {
        binding?.reviewSection?.ratingBar?.visibility = View.VISIBLE
        binding?.reviewSection?.ratingLabel?.visibility = View.VISIBLE
    }

    fun reviewsAndRatings() {
        if (productDetailFragment == null) return
        // The client is looked up only when the fragment still has a context; otherwise this is
        // logged as a missing client.
        val client = productDetailFragment?.context?.let { ctx ->
            MyApplication.getInstance().bvConversationsClient
        }
        if (client == null) {
            EmbraceLogger.logInfoWithProps("BV Client ID null", mapOf("BV_CLIENT_ERROR" to "BV client iD is null"))
            return
        }

        // The list loads only when hasRatingsV1 is explicitly true.
        if (MyApplication.killSwitchModel?.hasRatingsV1 != true) return

        productDetailFragment?.let {
            it.binding?.reviewsRecycler?.layoutManager = LinearLayoutManager(it.context)
            // The page limit is the text of quantityInput; with no text, no request is built.
            val defaultLimit = it.binding?.quantityInput?.text?.toString()
            val reviewsRequest: ReviewsRequest? = defaultLimit?.let { limit ->
                val productId = it.viewModel.baseProductData?.master?.masterId ?: it.productID
                BazaarvoiceRequests.buildReviewsRequest(
                    productId,
                    limit, it.sortType, it.sortOrder, it.filterType, 10
                )
            }
            val reviewsView = it.binding?.reviewsRecycler
            if (reviewsRequest != null && reviewsView != null) {
                reviewsView.let { reviewDisplay ->
                    try {
                        // Any exception from prepareCall or loadAsync is printed and swallowed;
                        // results go to the closure object built with this fragment and client.
                        reviewDisplay.loadAsync(
                            client.prepareCall(reviewsRequest),
                            PdpBVReviewsHelperReviewsAndRatingsClosure1x1(it, client)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This label is shown even when no request was sent.
            it.binding?.labelText5?.visibility = View.VISIBLE
        }
    }

    fun getReviewsSummery() {
        productDetailFragment?.let { it ->
            val client = it.context?.let { ctx ->
                MyApplication.getInstance().bvConversationsClient
            }

            // Without a client, sectionRow5 is shown and sectionRow8 hidden in place of the
            // summary.
            if (client == null) {
                it.binding?.sectionRow5?.visibility = View.VISIBLE
                it.binding?.sectionRow8?.visibility = View.GONE
            } else {
                val productId = it.viewModel.baseProductData?.master?.masterId ?: it.productID
                BazaarvoiceRequests.loadProductReviewSummary(productId, client, object : ConversationsDisplayCallback<com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse> {
                    override fun onSuccess(response: com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse) {
                        val product = if (response.results.size > 0) response.results[0] else null
                        val rsCount = if (product?.reviewStatistics != null) product.reviewStatistics!!.totalReviewCount else 0
                        // Plural only above one: 1 gives "BASED ON 1 REVIEW" and 0 gives "BASED ON
                        // 0 REVIEW".
                        val basedOnReview = if (rsCount > 1)
                            "BASED ON $rsCount REVIEWS"
                        else
                            "BASED ON $rsCount REVIEW"
                        val spanBasedOnReview = SpannableString(basedOnReview)
                        // Underlines the whole text, from index 0 to its length.
                        spanBasedOnReview.setSpan(UnderlineSpan(), 0, spanBasedOnReview.length, 0)
                        it.binding?.priceText4?.text = spanBasedOnReview

                        val avgRating: Float? = product?.averageRating?.let { r ->
                            round(r * 10) / 10
                        }

                        // A null average leaves the stars as they were, while the rating text is
                        // set to empty.
                        if (avgRating != null)
                            it.binding?.ratingBar?.rating = avgRating

                        it.binding?.detailText3?.text = avgRating?.toString() ?: ""

                        // Tells the fragment whether any review exists for this product.
                        it.hasReviews = rsCount > 0

                    }

                    // A failure is only logged with the product id; the summary views keep their
                    // earlier values.
                    override fun onFailure(exception: ConversationsException) {
                        EmbraceLogger.logInfoWithProps(
                            "BV reviews list PDP: ${exception.message}",
                            mapOf("masterId" to (it.viewModel.baseProductData?.master?.masterId ?: it.productID).toString()))
                    }
                })
            }
        }
    }

    /**
     * Adds the reviews screen on top of the rlHomeWithNavBar container, not in place of it, and
     * puts it on the back stack under the same tag so back returns here; with no activity nothing
     * happens.
     */
    fun viewAllReviewsClicked() {
        productDetailFragment?.let { fragment ->
            val fragmentManager = fragment.activity?.supportFragmentManager
            val fragmentTransaction = fragmentManager?.beginTransaction()?.let {
                it.setCustomAnimations(
                    R.anim.fragment_in, // enter
                    R.anim.exit, // exit
                    R.anim.exit, // popEnter
                    R.anim.fragment_out  // popExit
                )?.add(
                    R.id.rlHomeWithNavBar,
                    ReviewsFragment.getInstance(
                        fragment.viewModel?.baseProductData?.master?.masterId ?: fragment.productID
                    ),
                    fragment.getString(R.string.fragment_id_reviews)
                )?.addToBackStack(fragment.getString(R.string.fragment_id_reviews))
            }
            fragmentTransaction?.commit()
        }
    }

}
