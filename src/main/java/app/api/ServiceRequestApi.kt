/*
 * Fetches inventory options for a product as raw JSON through a GET request and returns them as a
 * coroutine result. confirmPayment passes its arguments to requestServiceData inside runCatching,
 * so both thrown and resumed exceptions become a failed Result. The environment is read from
 * AppSession at call time. The callback maps a detailed server error or a response into a
 * CustomApiResult, and any other outcome raises the generic exception.
 */
package app.api

import app.network.get
import app.api3.BaseCheckoutPaymentService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import checkout.CartActionListener
import checkout.CheckoutViewModel
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ServiceRequestApi : BaseCheckoutPaymentService() {
    override suspend fun confirmPayment(
        viewModel: CheckoutViewModel?,
        productId: String,
        addToCart: String,
        query: String,
        isNetworkAvailable: ResponseListener,
        cartListener: CartActionListener?
    ): Result<CustomApiResult<JsonObject?>> =
        runCatching { requestServiceData(viewModel, productId, addToCart, query, isNetworkAvailable, cartListener) }

    suspend fun requestServiceData(
        viewModel: CheckoutViewModel?,
        productId: String?,
        addToCart: String?,
        query: String?,
        isNetworkAvailable: ResponseListener,
        cartListener: CartActionListener?
    ): CustomApiResult<JsonObject?> =
        suspendCoroutine { continuation ->
            val params = HashMap<String, String>()
            // A null or empty AppSession.environment falls back to "prod". For example, an unset
            // session builds the URL with "prod", while a value such as "qa" is used as it is.
            val initialEnvName=if(AppSession.environment.isNullOrEmpty()) "prod" else AppSession.environment.toString()
            // JsonObject keeps the response untyped, so callers read its fields by name.
            val apiService = DelegatingRequestService(VolleyApiClient(JsonObject::class.java))
           // Resume only on the first callback.
           var isResumed = false
            // productId, addToCart and query go into the URL builder as given, including nulls,
            // and the empty params map adds no query parameters.
            apiService.get<JsonObject, ErrorModel>(
                ServiceUrls.inventoryOptionsUrl(initialEnvName, productId, addToCart, query),
                params,
                JsonObject::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                isNetworkAvailable
            ) { response, error ->
                if(!isResumed){
                    // The flag is set before resuming so that any later callback is ignored,
                    // because the continuation may be resumed only once.
                    isResumed = true
                    when {
                        error != null -> {
                            // For example, an error with details yields apiResponse null plus that
                            // error, while an error with no details becomes the generic exception.
                            if (error.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(
                                        apiResponse = null,
                                        error = error
                                    )
                                )
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                        // This branch is reached only when error is null, and the response is
                        // wrapped with a null error.
                        response != null -> continuation.resume(
                            CustomApiResult(
                                apiResponse = response,
                                error = null
                            )
                        )
                        else -> continuation.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
}
