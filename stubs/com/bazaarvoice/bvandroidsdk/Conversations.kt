// Stand-in for the reviews SDK's Conversations API (com.bazaarvoice.bvandroidsdk), which no registry
// here serves: the display and submission requests, their responses and callbacks, and the client's
// prepareCall (in BVSDK.kt), with only the members the app calls. Each call is answered by
// ReviewsService (the service's stand-in) on the main thread, through onSuccess or onFailure.
package com.bazaarvoice.bvandroidsdk

import com.bazaarvoice.bvandroidsdk.types.FeedbackContentType
import com.bazaarvoice.bvandroidsdk.types.FeedbackType
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType
import java.io.File
import java.util.Date

open class BazaarException(message: String?) : Exception(message)

open class ConversationsException(message: String?) : BazaarException(message)

class ConversationsSubmissionException(message: String?, val fieldErrors: List<FieldError> = emptyList()) :
    ConversationsException(message)

class FieldError(val field: String, val message: String)

interface ConversationsCallback<T> {
    fun onSuccess(response: T?)
    fun onFailure(exception: BazaarException)
}

interface ConversationsDisplayCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(exception: ConversationsException)
}

interface ConversationsSubmissionCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(exception: ConversationsSubmissionException)
}

/** A prepared display call; [request] is what is sent. */
class LoadCallDisplay<R, T>(val request: R) {
    @Suppress("UNCHECKED_CAST")
    fun loadAsync(callback: ConversationsDisplayCallback<T>) = ReviewsService.post {
        val answer = try { ReviewsService.display(request) as T } catch (e: ConversationsException) { return@post callback.onFailure(e) }
        callback.onSuccess(answer)
    }
}

/** A prepared submission call; [request] is what is sent. */
class LoadCallSubmission<R, T>(val request: R) {
    @Suppress("UNCHECKED_CAST")
    fun loadAsync(callback: ConversationsSubmissionCallback<T>) = ReviewsService.post {
        val answer = try { ReviewsService.submit(request) as T } catch (e: ConversationsSubmissionException) { return@post callback.onFailure(e) }
        callback.onSuccess(answer)
    }
}

// Display requests

enum class SortOrder { ASC, DESC }

enum class EqualityOperator { EQ }

class ReviewOptions {
    enum class Sort { Rating, SubmissionTime, Helpfulness, HasPhotos }
    enum class Filter { Rating }
}

class BulkRatingOptions {
    enum class StatsType { Reviews, NativeReviews, All }
}

class BulkRatingsRequest private constructor(val productIds: List<String>, val statsType: BulkRatingOptions.StatsType) {
    class Builder(private val productIds: List<String>, private val statsType: BulkRatingOptions.StatsType) {
        fun build() = BulkRatingsRequest(productIds, statsType)
    }
}

class ReviewsRequest private constructor(
    val productId: String,
    val limit: Int,
    val offset: Int,
    val sorts: List<Pair<ReviewOptions.Sort, SortOrder>>,
    val filters: List<Triple<ReviewOptions.Filter, EqualityOperator, String>>,
    val searchPhrase: String?
) {
    class Builder(private val productId: String, private val limit: Int, private val offset: Int) {
        private val sorts = ArrayList<Pair<ReviewOptions.Sort, SortOrder>>()
        private val filters = ArrayList<Triple<ReviewOptions.Filter, EqualityOperator, String>>()
        private var searchPhrase: String? = null

        fun addSort(sort: ReviewOptions.Sort, order: SortOrder) = apply { sorts.add(sort to order) }
        fun addFilter(filter: ReviewOptions.Filter, operator: EqualityOperator, value: String) =
            apply { filters.add(Triple(filter, operator, value)) }
        fun addSearchPhrase(phrase: String) = apply { searchPhrase = phrase }
        fun build() = ReviewsRequest(productId, limit, offset, sorts, filters, searchPhrase)
    }
}

class ProductDisplayPageRequest private constructor(val productId: String) {
    class Builder(private val productId: String) {
        fun build() = ProductDisplayPageRequest(productId)
    }
}

// Display responses

class ReviewStatistics(val totalReviewCount: Int = 0, val averageOverallRating: Float = 0f)

class ProductStatistics(val reviewStatistics: ReviewStatistics?)

class Statistics(val productStatistics: ProductStatistics?)

class BulkRatingsResponse(val results: List<Statistics>)

class Product(val reviewStatistics: ReviewStatistics?, val averageRating: Float?)

class ProductDisplayPageResponse(val results: List<Product>)

class PhotoContent(val normalUrl: String?, val thumbnailUrl: String?)

class Photo(val content: PhotoContent)

class Badge(val id: String?)

class Review(
    val id: String,
    val rating: Int,
    val title: String?,
    val reviewText: String?,
    val userNickname: String?,
    val submissionDate: Date?,
    val recommended: Boolean?,
    var totalPositiveFeedbackCount: Int,
    var totalNegativeFeedbackCount: Int,
    val photos: List<Photo>?,
    val badgeList: List<Badge>?
)

class ReviewResponse(val results: List<Review>, val totalResults: Int)

// Submissions

enum class Action { Submit, Preview, Form }

interface BVAuthenticationProvider

class BVHostedAuthenticationProvider(val userAuthString: String?) : BVAuthenticationProvider

enum class FormInputType(val value: String) {
    BOOLEAN("BooleanInput"),
    FILE("FileInput"),
    INTEGER("IntegerInput"),
    SELECT("SelectInput"),
    TEXT("TextInput"),
    TEXT_AREA("TextAreaInput")
}

class FormFieldOption(val label: String?, val value: String)

class FormField(
    val id: String = "",
    val label: String? = null,
    val isRequired: Boolean = false,
    val formInputType: FormInputType = FormInputType.TEXT,
    val formFieldOptions: MutableList<FormFieldOption> = mutableListOf()
)

class ReviewSubmissionResponse(val formFields: List<FormField>)

class ReviewSubmissionRequest private constructor(
    val action: Action,
    val productId: String,
    val authenticationProvider: BVAuthenticationProvider?,
    val fields: Map<String, Any?>,
    val photos: List<Pair<File, String>>
) {
    class Builder(private val action: Action, private val productId: String) {
        private var provider: BVAuthenticationProvider? = null
        private val fields = LinkedHashMap<String, Any?>()
        private val photos = ArrayList<Pair<File, String>>()

        fun authenticationProvider(provider: BVAuthenticationProvider) = apply { this.provider = provider }
        fun rating(rating: Int) = apply { fields["rating"] = rating }
        fun title(title: String) = apply { fields["title"] = title }
        fun reviewText(text: String) = apply { fields["reviewtext"] = text }
        fun isRecommended(recommended: Boolean) = apply { fields["isrecommended"] = recommended }
        fun userEmail(email: String) = apply { fields["useremail"] = email }
        fun userNickname(nickname: String) = apply { fields["usernickname"] = nickname }
        fun addAdditionalField(name: String, value: String) = apply { fields["additionalfield_$name"] = value }
        fun addContextDataValueString(name: String, value: String) = apply { fields["contextdatavalue_$name"] = value }
        fun addRatingQuestion(name: String, value: Int) = apply { fields["rating_$name"] = value }
        fun addPhoto(file: File, caption: String) = apply { photos.add(file to caption) }
        fun build() = ReviewSubmissionRequest(action, productId, provider, fields, photos)
    }
}

class FeedbackSubmissionResponse

class FeedbackSubmissionRequest private constructor(
    val contentId: String,
    val authenticationProvider: BVAuthenticationProvider?,
    val feedbackType: FeedbackType?,
    val contentType: FeedbackContentType?,
    val vote: FeedbackVoteType?
) {
    class Builder(private val contentId: String) {
        private var provider: BVAuthenticationProvider? = null
        private var type: FeedbackType? = null
        private var contentType: FeedbackContentType? = null
        private var vote: FeedbackVoteType? = null

        fun authenticationProvider(provider: BVAuthenticationProvider) = apply { this.provider = provider }
        fun feedbackType(type: FeedbackType) = apply { this.type = type }
        fun feedbackContentType(type: FeedbackContentType) = apply { contentType = type }
        fun feedbackVote(vote: FeedbackVoteType) = apply { this.vote = vote }
        fun build() = FeedbackSubmissionRequest(contentId, provider, type, contentType, vote)
    }
}
