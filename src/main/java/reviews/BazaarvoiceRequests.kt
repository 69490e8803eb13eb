package reviews

import android.content.Context
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.EqualityOperator
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.bazaarvoice.bvandroidsdk.SortOrder

import java.util.Locale

/** The review service requests that the product page and the reviews screen share. */
object BazaarvoiceRequests {

    /**
     * One page of a product's reviews: [limit] reviews from [offset], sorted, filtered to one star
     * rating when [filterParam] names one and narrowed to [searchQuery] when it has text.
     */
    fun buildReviewsRequest(
        productID: String,
        searchQuery: String?,
        sortOptionParam: ReviewOptions.Sort,
        sortOrder: SortOrder,
        filterParam: String?,
        limit: Int,
        offset: Int = 0
    ): ReviewsRequest {
        val builder = ReviewsRequest.Builder(productID, limit, offset).addSort(sortOptionParam, sortOrder)
        if (!filterParam.isNullOrBlank()) builder.addFilter(ReviewOptions.Filter.Rating, EqualityOperator.EQ, filterParam)
        if (!searchQuery.isNullOrBlank()) builder.addSearchPhrase(searchQuery)
        return builder.build()
    }

    /** Loads the product's review statistics (count and average rating); nothing without a client. */
    fun getProductInfo(
        productID: String,
        client: BVConversationsClient?,
        callback: ConversationsDisplayCallback<ProductDisplayPageResponse>
    ) {
        client?.prepareCall(ProductDisplayPageRequest.Builder(productID).build())?.loadAsync(callback)
    }

    fun loadProductReviewSummary(
        productID: String,
        client: BVConversationsClient?,
        callback: ConversationsDisplayCallback<ProductDisplayPageResponse>
    ) = getProductInfo(productID, client, callback)

    /**
     * The sort behind a label picked in the sort sheet, as (sort, order, label): dates for recent,
     * newest and oldest, helpfulness, photos first, otherwise the star rating. Lowest and oldest
     * sort ascending, everything else descending.
     */
    fun parseSort(selected: String, context: Context): Triple<ReviewOptions.Sort, SortOrder, String> {
        val key = selected.lowercase(Locale.ROOT)
        val sort = when {
            "recent" in key || "newest" in key || "oldest" in key || "date" in key -> ReviewOptions.Sort.SubmissionTime
            "helpful" in key -> ReviewOptions.Sort.Helpfulness
            "photo" in key -> ReviewOptions.Sort.HasPhotos
            else -> ReviewOptions.Sort.Rating
        }
        val order = if ("lowest" in key || "oldest" in key) SortOrder.ASC else SortOrder.DESC
        return Triple(sort, order, selected)
    }

    fun sortOptionsFor(selected: String, context: Context) = parseSort(selected, context)
}
