/*
 * Sends a PATCH with a JSON body to the basket shipment URL for the current session and user type,
 * and turns the callback reply into a suspending result. submitContactForm only wraps requestPatch
 * in runCatching, so the generic exceptions below surface as Result failures. Detailed errors
 * resume normally with the ErrorModel, while errors without details or replies with nothing fail.
 */
package app.api

import app.network.patch
import app.api3.ContactSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketPatchRepository : ContactSource() {
    override suspend fun submitContactForm(
        userType: String, headers: MutableMap<String, String>, listener: ResponseListener
    ): Result<CustomApiResult<BasketsPatchResponse>> =
        runCatching { requestPatch(userType, headers, listener) }

    private suspend fun requestPatch(
        userType: String, headers: MutableMap<String, String>, listener: ResponseListener
    ): CustomApiResult<BasketsPatchResponse> = suspendCoroutine { continuation ->
        val params = HashMap<String, String>()

        // The body gets _resource_state only when a country ISO is set; otherwise Gson serializes
        // the empty map to {}. For example, an ISO of "US" gives {"_resource_state":"US"}.
        if (!MyApplication.lazyCountryIso.isNullOrEmpty()) {
            params.put("_resource_state", MyApplication.lazyCountryIso!!)
        }

        val sessionId = AppSession.sessionId.toString().trim()
        // Global request headers are merged into the caller's map, mutating it, and overwrite any
        // caller entry with the same key.
        headers.putAll(GlobalFunctions.getRequestHeaders())

        val service = DelegatingRequestService(VolleyApiClient(BasketsPatchResponse::class.java))

        // Guards against a second callback, since resuming a suspendCoroutine continuation twice
        // throws.
        var isResumed = false

        service.patch<BasketsPatchResponse, ErrorModel>(
            ServiceUrls.basketShipmentUrl(environment, sessionId, userType),
            Gson().toJson(params),
            BasketsPatchResponse::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, errorModel ->
            if (!isResumed) {
                isResumed = true
                // Order matters: error before response, and an error model with empty details
                // fails instead of being returned as data.
                when {
                    errorModel != null -> {
                        if (errorModel.errorDetails.isNotEmpty()) {
                            continuation.resume(
                                CustomApiResult(
                                    apiResponse = null, error = errorModel
                                )
                            )
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    response != null -> continuation.resume(
                        CustomApiResult(
                            apiResponse = response, error = null
                        )
                    )

                    else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
