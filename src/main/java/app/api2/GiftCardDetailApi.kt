/*
 * Fetches gift card details by turning a callback-based GET request into a suspend call.
 * fetchProduct wraps fetchGiftCard in runCatching, so any exception becomes a Result.failure.
 * fetchGiftCard builds headers from the card id and AppSession, sends the request, and resumes its
 * coroutine once from the client callback.
 */
package app.api2

import app.network.get
import app.api3.BaseProductService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GiftCardDetailResponseModel
import com.elvatix.torrid.model.GiftCardResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GiftCardDetailApi: BaseProductService() {
    override suspend fun fetchProduct(
        id: String,
        listener: ResponseListener
    ): Result<CustomApiResult<Any>> = kotlin.runCatching {
        // Exceptions passed to resumeWithException below are rethrown here and caught by
        // runCatching, so callers get a Result instead of a throw.
        fetchGiftCard(id, listener)
    }

    private suspend fun fetchGiftCard(
        id: String,
        listener: ResponseListener?
    ): CustomApiResult<Any> = suspendCoroutine { continuation ->
        val iResponseType = GiftCardResponse::class.java
        val client: VolleyApiClient<GiftCardResponse> = VolleyApiClient(iResponseType)
        val iBaseClient = RetrofitApiClient(client)
        val mapHeaders = HashMap<String, String>()

        // The card id is sent in this header, and the query map passed below is empty.
        mapHeaders["x-nga-gift-card"] = id

        if (AppSession.customerId != null && AppSession.customerId != "") {
            // This header is added only for a non-null, non-empty id, and the id is trimmed, so "
            // 42 " is sent as "42".
            mapHeaders["x-nga-customer-id"] = AppSession.customerId!!.trim()
        }

        mapHeaders["cookie"] = AppSession.sessionCookie!!
        // putAll runs after the entries above, so a shared header with the same key replaces the
        // earlier value.
        mapHeaders.putAll(GlobalFunctions.getRequestHeaders(false))

        var isTriggered = false

        iBaseClient.get<GiftCardResponse, ErrorModel>(
            ServiceUrls.giftCardBalanceSiteUrl(getEnvironment()),
            mutableMapOf(),
            GiftCardResponse::class.java,
            ErrorModel::class.java,
            mapHeaders,
            listener!!
        ) { response, error ->
            if (!isTriggered) {
                // This is set before resuming because a continuation may be resumed only once; a
                // second callback would otherwise throw IllegalStateException.
                isTriggered = true
                when {
                    error != null -> {
                        // An error with details counts as a successful call that carries the
                        // error, while an error without details becomes a failure.
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        continuation.resume(
                            CustomApiResult(GiftCardDetailResponseModel(response), null)
                        )
                    }
                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
