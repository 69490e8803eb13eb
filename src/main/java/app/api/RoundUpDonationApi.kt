/*
 * Fetches the round-up donation data with an authenticated GET and exposes it as a suspend call.
 * logout is the inherited entry point, and it runs requestRoundUpDonation inside runCatching,
 * which turns the generic exceptions into a failed Result. requestRoundUpDonation adds the session
 * cookie from AppSession to the standard headers and sends the request with no body through a
 * DelegatingRequestService over a VolleyApiClient for RoundUpDonationModel. It then resumes once
 * from the callback.
 */
package app.api

import app.network.get
import app.api3.BaseLogoutService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RoundUpDonationModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RoundUpDonationApi : BaseLogoutService() {

    override suspend fun logout(errorListener: ResponseListener): Result<CustomApiResult<RoundUpDonationModel>?> {
        return runCatching {
            requestRoundUpDonation(errorListener)
        }
    }

    suspend fun requestRoundUpDonation(errorListener: ResponseListener): CustomApiResult<RoundUpDonationModel> =
        suspendCoroutine { continuation ->

            val headerData = GlobalFunctions.getRequestHeaders()
            // Set after getRequestHeaders, so it replaces any cookie entry already in that map;
            // the indexed assignment needs the returned map to be mutable.
            headerData["cookie"] = AppSession.sessionCookie
            val volleyApiClient = VolleyApiClient(
                RoundUpDonationModel::class.java,
            )
            val requestService = DelegatingRequestService(volleyApiClient)
            // The first callback flips this flag and later ones do nothing, since a second resume
            // of the continuation would throw IllegalStateException.
            var resumed = false
            requestService.get<RoundUpDonationModel, ErrorModel>(
                ServiceUrls.applyRoundUpUrl(environment),
                null,
                RoundUpDonationModel::class.java,
                ErrorModel::class.java,
                headerData,
                errorListener
            ) { response, errorMap ->
                if (!resumed) {
                    resumed = true
                    when {
                        // Checked before the response, so an error map present alongside a body
                        // still yields the error result.
                        errorMap != null -> {

                            // A non-empty errorDetails is returned as CustomApiResult(null,
                            // errorMap) rather than thrown; an empty one becomes the generic
                            // exception.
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

                            // Reached only when neither a body nor an error map arrived.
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
