/*
 * Fetches a basket's cart by running two callback-based requests one after the other, each turned
 * into a suspending call with suspendCancellableCoroutine. fetchCart first awaits fetchCookie,
 * which sends the session cookie and the standard request headers to the URL from
 * ServiceUrls.calculateBasketUrl. It then awaits postAddItem, which requests the URL from
 * ServiceUrls.shopCartUrl for the basket id. Both requests guard their callback with a local flag
 * so that only the first invocation resumes the coroutine, and fetchCart wraps both calls in
 * runCatching.
 */
package app.api2

import app.api3.CartDataSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import app.util.EmbraceLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CartApi : CartDataSource() {
    /**
     * Resolves to a CustomApiResult that holds either the parsed AddItemResponse or an ErrorModel
     * with details; any other outcome resumes with an exception instead.
     */
    private suspend fun postAddItem(
        basketId: String,
        requestListener: ResponseListener
    ): CustomApiResult<AddItemResponse> = suspendCancellableCoroutine { cont ->

        val client = RetrofitApiClient(VolleyApiClient(AddItemResponse::class.java))
        EmbraceLogger.addBasketId(basketId)
        // The callback may fire more than once; only the first call resumes
        var isResumed = false
        client.get2<AddItemResponse, ErrorModel>(
            ServiceUrls.shopCartUrl(getEnvironment(), basketId),
            mapOf(),
            AddItemResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            requestListener
        ) { response, error ->
            if (!isResumed) {
                // Set before resuming so a repeated callback skips this block, because resuming a
                // continuation twice throws IllegalStateException.
                isResumed = true
                when {
                    error != null -> {
                        // Only errors that carry details come back as data; an ErrorModel with
                        // empty errorDetails becomes an exception, which fetchCart's runCatching
                        // turns into Result.failure.
                        if (error.errorDetails.isNotEmpty())
                            cont.resume(CustomApiResult(null, error))
                        else
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    response != null -> cont.resume(CustomApiResult(response, null))
                    // When there is neither an error nor a response, the coroutine resumes only if
                    // it is still active; a cancelled coroutine matches no branch, so nothing
                    // happens.
                    cont.isActive -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun fetchCart(
        basketId: String,
        requestListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>> = runCatching {
        // Awaited first, so the cart request starts only after the cookie request's callback has
        // fired.
        fetchCookie(requestListener)
        postAddItem(basketId, requestListener)
    }

    suspend fun fetchCookie(
        requestListener: ResponseListener): CustomApiResult<String> = suspendCancellableCoroutine { cont ->

        val client = RetrofitApiClient(VolleyApiClient(String::class.java))
        // The callback may fire more than once; only the first call resumes
        var isResumed = false

        // The cookie is put in first and getRequestHeaders is merged afterwards, so a "cookie" key
        // from getRequestHeaders would replace the session cookie.
        val map: MutableMap<String, String> = HashMap()
        map["cookie"] = AppSession.sessionCookie
        map.putAll(GlobalFunctions.getRequestHeaders(false))

        client.get2<String, ErrorModel>(
            ServiceUrls.calculateBasketUrl(getEnvironment()),
            mapOf(),
            String::class.java,
            ErrorModel::class.java,
            map,
            requestListener
        ) { response, error ->
            if (!isResumed) {
                isResumed = true
                // Resumes with the response whether or not error is set and even when response is
                // null, so this call never fails through its callback.
                cont.resume(CustomApiResult(response, null))
            }
        }
    }
}
