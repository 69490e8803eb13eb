/*
 * Sends a caller-built JSON string by PUT to the payment-instrument URL for the current session
 * user, and turns the callback reply into a suspend return value. fetchProfile runs requestAddItem
 * inside runCatching, so the generic exceptions that requestAddItem raises come back as a failed
 * Result instead of being thrown. requestAddItem builds a VolleyApiClient and a
 * DelegatingRequestService for AddItemResponseModel, then suspends until the request callback
 * resumes it once.
 */
package app.api

import app.network.put
import app.api3.ProfileSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemApi2 : ProfileSource() {

    /**
     * Both a parsed body and a server error with details come back as Result.success, while only
     * the generic failures become Result.failure.
     */
    override suspend fun fetchProfile(
        payload: String,
        errorListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>?> {
        return runCatching {
            requestAddItem(payload, errorListener)
        }
    }

    suspend fun requestAddItem(
        payload: String,
        errorListener: ResponseListener
    ): CustomApiResult<AddItemResponseModel> =
        suspendCoroutine { continuation ->
            val userId = AppSession.userId.toString().trim()

            val volleyApiClient = VolleyApiClient(
                AddItemResponseModel::class.java
            )
            val requestService = DelegatingRequestService(volleyApiClient)
            // Set on the first callback so that later calls are ignored, because resuming a
            // suspendCoroutine continuation a second time throws IllegalStateException.
            var resumed = false
            requestService.put<AddItemResponseModel, ErrorModel>(
                ServiceUrls.addPaymentInstrumentUrl(environment, userId),
                payload,
                AddItemResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                errorListener
            ) { response, errorMap ->
                if (!resumed) {
                    resumed = true
                    when {
                        // The error map is checked before the body, so a callback that carries
                        // both gives the error result and drops the response.
                        errorMap != null -> {

                            // Only an error with non-empty details is returned as data, as
                            // CustomApiResult(null, errorMap); an error with empty details is
                            // treated like no reply at all.
                            if (!errorMap.errorDetails.isEmpty()) {

                                continuation.resume(
                                    CustomApiResult(
                                        null,
                                        errorMap
                                    )
                                )
                            } else {
                                continuation.resumeWithException(
                                    Exception("Something went wrong! Please try again!!")
                                )
                            }

                        }

                        response != null -> {
                            continuation.resume(CustomApiResult(response, null))
                        }

                        else -> {

                            // Reached when both callback arguments are null, and the coroutine
                            // fails with the generic message.
                            continuation.resumeWithException(
                                Exception(
                                    "Something went wrong! Please try again!!"
                                )
                            )
                        }
                    }
                }

            }
        }
}
