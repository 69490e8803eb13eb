// Stand-in for the reviews service behind the reviews SDK (com.bazaarvoice.bvandroidsdk), which
// no registry here serves. Fed from reviews-data.json beside this file: the reviews of some of the
// shop stand-in's products (by master id), kept in memory with the reviews submitted and the
// votes given; the write-a-review form's rating questions. It answers the app's calls as the
// service does: statistics per product, a page of reviews sorted, filtered and searched, the
// form, a submission (checked for its required fields) and feedback on a review.
package com.bazaarvoice.bvandroidsdk

import android.os.Handler
import android.os.Looper
import com.bazaarvoice.bvandroidsdk.types.FeedbackType
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ReviewsService {
    private val reviews = LinkedHashMap<String, MutableList<Review>>()
    private val formFields = ArrayList<JsonObject>()
    private var loaded = false

    /** The reviews submitted since the data file was read, as the service keeps them. */
    val submitted = ArrayList<ReviewSubmissionRequest>()

    /**
     * Reads reviews-data.json from the class path on the first call only. Later submissions and
     * votes live in memory and are lost with the process, whereas the real service keeps them.
     */
    private fun load() {
        if (loaded) return
        val text = ReviewsService::class.java.getResourceAsStream("reviews-data.json")?.bufferedReader()?.readText()
            ?: throw IllegalStateException("reviews-data.json is not on the class path")
        val data = JsonParser.parseString(text).asJsonObject
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        for ((productId, list) in data.getAsJsonObject("reviews").entrySet()) {
            reviews[productId] = list.asJsonArray.map { it.asJsonObject }.map { r ->
                Review(
                    r.get("id").asString, r.get("rating").asInt, r.get("title").asString, r.get("text").asString,
                    r.get("nickname").asString, day.parse(r.get("submitted").asString), r.get("recommended").asBoolean,
                    r.get("helpful").asInt, r.get("unhelpful").asInt,
                    r.getAsJsonArray("photos")?.map { Photo(PhotoContent(it.asString, it.asString)) },
                    r.getAsJsonArray("badges")?.map { Badge(it.asString) }
                )
            }.toMutableList()
        }
        data.getAsJsonArray("formFields").forEach { formFields.add(it.asJsonObject) }
        loaded = true
    }

    private fun of(productId: String) = reviews[productId].orEmpty()

    private fun statistics(productId: String): ReviewStatistics {
        val list = of(productId)
        return ReviewStatistics(list.size, if (list.isEmpty()) 0f else list.map { it.rating }.average().toFloat())
    }

    /** The answer to a display request, or the service's error for one it does not know. */
    fun display(request: Any?): Any = synchronized(this) {
        load()
        when (request) {
            is BulkRatingsRequest -> BulkRatingsResponse(request.productIds.map { Statistics(ProductStatistics(statistics(it))) })
            is ProductDisplayPageRequest -> statistics(request.productId).let { stats ->
                ProductDisplayPageResponse(listOf(Product(stats, stats.averageOverallRating.takeIf { stats.totalReviewCount > 0 })))
            }
            is ReviewsRequest -> {
                var list = of(request.productId).toList()
                // Only each filter's value is used: it keeps reviews whose rating equals that
                // value as text, whatever filter and operator were given, whereas the service
                // applies the named field and operator.
                request.filters.forEach { (_, _, value) -> list = list.filter { it.rating.toString() == value } }
                request.searchPhrase?.let { phrase ->
                    list = list.filter { "${it.title} ${it.reviewText}".contains(phrase, ignoreCase = true) }
                }
                request.sorts.forEach { (sort, order) ->
                    val key: (Review) -> Comparable<*>? = when (sort) {
                        ReviewOptions.Sort.Rating -> { r -> r.rating }
                        ReviewOptions.Sort.SubmissionTime -> { r -> r.submissionDate }
                        ReviewOptions.Sort.Helpfulness -> { r -> r.totalPositiveFeedbackCount }
                        ReviewOptions.Sort.HasPhotos -> { r -> !r.photos.isNullOrEmpty() }
                    }
                    list = if (order == SortOrder.ASC) list.sortedWith(compareBy(key)) else list.sortedWith(compareByDescending(key))
                }
                ReviewResponse(ArrayList(list.drop(request.offset).take(request.limit)), list.size)
            }
            else -> throw ConversationsException("Unknown request")
        }
    }

    /** The answer to a submission, or its field errors. */
    fun submit(request: Any?): Any = synchronized(this) {
        load()
        when (request) {
            is ReviewSubmissionRequest -> {
                // Every form field is returned as SELECT, whatever input type the service would
                // report for it.
                if (request.action == Action.Form) return ReviewSubmissionResponse(formFields.map { field ->
                    FormField(
                        field.get("id").asString, field.get("label").asString, field.get("required").asBoolean,
                        FormInputType.SELECT,
                        field.getAsJsonArray("options").map { it.asJsonObject }
                            .map { FormFieldOption(it.get("label").asString, it.get("value").asString) }.toMutableList()
                    )
                })
                val fields = request.fields
                val errors = ArrayList<FieldError>()
                // The required fields are fixed here (a rating from 1 to 5, a title, a nickname
                // and an email), whereas the service's requirements depend on the client's
                // configuration.
                if ((fields["rating"] as? Int ?: 0) !in 1..5) errors.add(FieldError("rating", "A rating is required"))
                for (name in listOf("title", "usernickname", "useremail")) {
                    if ((fields[name] as? String).isNullOrBlank()) errors.add(FieldError(name, "$name is required"))
                }
                if (errors.isNotEmpty()) throw ConversationsSubmissionException("The review has errors", errors)
                if (request.action == Action.Submit) {
                    submitted.add(request)
                    reviews.getOrPut(request.productId) { ArrayList() }.add(
                        Review(
                            "submitted-${submitted.size}", fields["rating"] as Int, fields["title"] as String,
                            fields["reviewtext"] as? String, fields["usernickname"] as String, Date(),
                            fields["isrecommended"] as? Boolean, 0, 0,
                            request.photos.map { Photo(PhotoContent(it.first.toURI().toString(), it.first.toURI().toString())) },
                            null
                        )
                    )
                }
                ReviewSubmissionResponse(emptyList())
            }
            is FeedbackSubmissionRequest -> {
                val review = reviews.values.flatten().find { it.id == request.contentId }
                    ?: throw ConversationsSubmissionException("No review ${request.contentId}")
                if (request.feedbackType == FeedbackType.HELPFULNESS) {
                    if (request.vote == FeedbackVoteType.POSITIVE) review.totalPositiveFeedbackCount++
                    else review.totalNegativeFeedbackCount++
                }
                FeedbackSubmissionResponse()
            }
            else -> throw ConversationsSubmissionException("Unknown request")
        }
    }

    /** The SDK answers on the main thread, after the call returns. */
    internal fun post(answer: () -> Unit) {
        Handler(Looper.getMainLooper()).post(answer)
    }
}
