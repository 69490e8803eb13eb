/*
 * Fetches delivery options for a basket through a GET request, called from confirmPayment, and
 * returns the JSON as it comes wrapped in CustomApiResult. The environment comes straight from
 * AppSession and falls back to "prod" when unset. The headers are the session cookie plus the
 * common headers. As in the other requests, only the first callback resumes the coroutine, and
 * runCatching in confirmPayment turns any exception into a failed Result.
 */
package app.api2

import app.api3.BaseCheckoutPaymentService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import checkout.CartActionListener
import checkout.CheckoutViewModel
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.io.UnsupportedEncodingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomApiRequest : BaseCheckoutPaymentService() {

    override suspend fun confirmPayment(
        viewModel: CheckoutViewModel?,
        basketId: String,
        holdKey: String,
        orderTotal: String,
        listener: ResponseListener,
        cartListener: CartActionListener?
    ): Result<CustomApiResult<JsonObject>> {
        // Of the arguments passed in, only basketId, holdKey, orderTotal and listener reach the
        // request.
        return runCatching {
            callApi(viewModel, basketId, holdKey, orderTotal, listener, cartListener)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private suspend fun callApi(
        viewModel: CheckoutViewModel?,
        basketId: String,
        holdKey: String,
        orderTotal: String,
        listener: ResponseListener,
        cartListener: CartActionListener?
    ): CustomApiResult<JsonObject> = suspendCoroutine { continuation ->

        var isCompleted = false  // Prevents multiple resumptions

        // The empty map is passed to get2 as its body argument.
        val body = HashMap<String, String>()
        val headers = HashMap<String, String>().apply {
            // The lowercase "cookie" key is set first, so a "cookie" entry from
            // getRequestHeaders(true) would replace it.
            put("cookie", AppSession.sessionCookie)
            putAll(GlobalFunctions.getRequestHeaders(true))
        }
        // A null or empty session environment becomes "prod". Any other value, for example "dev",
        // is used as is.
        val env = AppSession.environment
            .takeIf { !it.isNullOrEmpty() }
            ?.toString()
            ?: "prod" // Default environment
        val retrofitApiClient = RetrofitApiClient(VolleyApiClient(JsonObject::class.java))

        retrofitApiClient.get2<JsonObject, ErrorModel>(
            ServiceUrls.deliveryOptionsUrl(env, basketId, holdKey, orderTotal),
            body,
            JsonObject::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, error ->
            if (!isCompleted) {
                isCompleted = true // Mark as completed
                // An error with details resolves as a result holding that error. An error without
                // details, or a callback with neither value, fails with a generic exception.
                when {
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(apiResponse = null, error = error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    response != null -> {
                        continuation.resume(CustomApiResult(apiResponse = response, error = null))
                    }

                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
