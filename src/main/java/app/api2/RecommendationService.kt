/*
 * Fetches recommended products in two dependent network calls, each adapted from a callback to a
 * suspend function. submitPayment first POSTs a recommendation request for the given storeId. It
 * then collects the ids of the returned products and GETs their details, returning the resulting
 * list model or a failed Result.
 */
package app.api2

import app.network.post
import app.api3.BasePaymentService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RecommendRequestModel
import com.elvatix.torrid.model.RecommendedListDataModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RecommendationService : BasePaymentService() {

    override suspend fun submitPayment(
        siteId: String,
        storeId: String,
        listener: ResponseListener
    ): Result<RecommendedListDataModel> {
        return runCatching {
            // storeId is passed as the productId argument, so it becomes both part of the
            // recommendation URL and the single entry in the request body.
            val recommendation = postRecommendRequest(siteId, storeId, listener)
            // Ids are taken in the order returned. An empty products list is passed on as an empty
            // id list.
            val productIds = recommendation.products.map { it.id }
            // Runs only after the first call has resumed successfully. A failure there throws
            // inside runCatching and skips this request.
            fetchProductsByIds(productIds, listener)
        }
    }

    suspend fun fetchProductsByIds(
        productIds: List<String?>,
        listener: ResponseListener
    ): RecommendedListDataModel =
        suspendCoroutine { cont ->

            val apiClient =
                RetrofitApiClient(VolleyApiClient(RecommendedListDataModel::class.java))
            val queryMap = Collections.emptyMap<String, String>()
            // Only the first callback resumes the coroutine.
            var requestCompleted = false
            apiClient.get2<RecommendedListDataModel, ErrorModel>(
                ServiceUrls.productsByIdsUrl(environment, productIds),
                queryMap,
                RecommendedListDataModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                listener
            ) { response, error ->
                if (requestCompleted) return@get2
                requestCompleted = true

                when {
                    // Here the ErrorModel itself is thrown, unlike the other services, which
                    // return it inside a result. So any server error fails the Result, whether or
                    // not it has details.
                    error != null -> cont.resumeWithException(error)
                    response != null -> cont.resume(response)
                    else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }

        }


    suspend fun postRecommendRequest(
        siteId: String,
        productId: String,
        listener: ResponseListener
    ): RecommendRequestModel = suspendCoroutine { cont ->
        // Only the first callback resumes the coroutine.
        var requestCompleted = false
        val apiClient = RetrofitApiClient(VolleyApiClient(RecommendRequestModel::class.java))
        val headers = HashMap<String, String>()
        // Content-Type is set first and may be replaced by getRequestHeaders(). x-cq-client-id is
        // written last, so it always holds sfccClientId.
        headers["Content-Type"] = "application/json"
        headers.putAll(GlobalFunctions.getRequestHeaders())
        headers["x-cq-client-id"] = ServiceUrls.sfccClientId

        // For productId "P1" the body serialises to {"products":[{"id":"P1"}]}.
        val requestBody = HashMap<String, Any>()
        val products = ArrayList<Any>()
        val product = HashMap<String, String>()
        product["id"] = productId
        products.add(product)
        requestBody["products"] = products

        // A blank productId sends no body at all instead of a product entry with an empty id.
        apiClient.post<RecommendRequestModel, ErrorModel>(
            ServiceUrls.recommendationsCqUrl(environment, siteId, productId),
            if (productId.isNullOrBlank()) null else Gson().toJson(requestBody),
            RecommendRequestModel::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, error ->
            if (requestCompleted) return@post
            // Marks completion before resuming so a repeated callback cannot resume the
            // continuation a second time.
            requestCompleted = true

            when {
                error != null -> cont.resumeWithException(error)
                response != null -> cont.resume(response)
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }

    }
}
