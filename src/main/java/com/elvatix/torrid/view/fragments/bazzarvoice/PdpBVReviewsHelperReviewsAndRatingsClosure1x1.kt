/*
 * Handles the reply to a Bazaarvoice review request for the product page. On success it shows
 * either sectionRow8 or sectionRow5 based on hasReviews, stores the results in reviewsList, and
 * builds a ReviewAdapter for reviewsRecycler. It then sets the reviews header and hides the
 * loader. On failure it logs the error with a product id and hides the loader.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import app.ui2.ReviewAdapter
import android.view.View
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BazaarException
import com.bazaarvoice.bvandroidsdk.ConversationsCallback
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.util.EmbraceLogger
import java.lang.ref.SoftReference

class PdpBVReviewsHelperReviewsAndRatingsClosure1x1(
    private val fragment: ProductDetailFragment,
    private val bvClient: BVConversationsClient
) : ConversationsCallback<ReviewResponse> {
    override fun onSuccess(reviewResponse: ReviewResponse?) {
        // The callback can arrive after the fragment has left the screen, and only the loader is
        // hidden in that case.
        if (!fragment.isVisible) {
            fragment.hideLoader()
            return
        }

        // hasReviews is compared with true, so a null value takes the else branch.
        if (fragment.hasReviews == true) {
            fragment.binding?.sectionRow8?.visibility = View.VISIBLE
            fragment.binding?.sectionRow5?.visibility = View.GONE
        } else {
            fragment.binding?.sectionRow5?.visibility = View.VISIBLE
            fragment.binding?.sectionRow8?.visibility = View.GONE
        }
        // The adapter is null when the response or the context is null, and the recycler's adapter
        // is then cleared at 60. A null response also leaves reviewsList as it was.
        val reviewAdapter = reviewResponse?.let { response ->
            fragment.reviewsList = response.results as ArrayList<Review>
            fragment.context?.let { context ->
                ReviewAdapter(
                    context,
                    response.results as ArrayList<Review>,
                    bvClient,
                    fragment.productID,
                    SoftReference(fragment)
                ) { images -> fragment.showImageBottomSheet(images) }
            }
        }

        fragment.binding?.detailText5?.let {
            // For example, 10 loaded results out of 57 in totalResults give reviews_of_total
            // filled with 10 and 57.
            it.text = if (fragment.reviewsList.isEmpty())
                fragment.getString(R.string.reviews)
            else
                String.format(
                    fragment.getString(
                        R.string.reviews_of_total,
                        fragment.reviewsList.size,
                        reviewResponse?.totalResults
                    )
                )
        }
        fragment.binding?.reviewsRecycler?.adapter = reviewAdapter
        fragment.hideLoader()
    }

    override fun onFailure(exception: BazaarException) {
        val message = "BV get reviews PDP: ${exception.message}"
        // Falls back to productID when the base product data or its master is missing.
        val masterId = fragment.viewModel.baseProductData?.master?.masterId ?: fragment.productID
        EmbraceLogger.logInfoWithProps(message, mapOf("masterId" to masterId.toString()))
        fragment.hideLoader()
    }
}
