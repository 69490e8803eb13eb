/*
 * Sends a GET request to the donation cancel URL and reports the outcome as a Result by bridging
 * the callback client into a coroutine. fetchNotifications is the only public entry point, and it
 * wraps postRoundUp in runCatching. postRoundUp adds the session cookie to the shared headers,
 * sends no query parameters, and maps the first callback to a CustomApiResult that holds either a
 * RoundUpDonationModel or an ErrorModel.
 */
package app.api2

import app.network.get
import app.api3.BaseNotificationService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.AddRoundUpResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RoundUpDonationModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RoundUpDonationApi : BaseNotificationService() {
    private suspend fun postRoundUp(listener: ResponseListener?): CustomApiResult<Any> =
        suspendCoroutine { c ->
            val headers = GlobalFunctions.getRequestHeaders(false)
            // The cookie is set after the shared headers are built, so it overrides any cookie
            // entry they hold; the session cookie must be non-null at this point.
            headers["cookie"] = AppSession.sessionCookie!!

            val iResponseType = AddRoundUpResponse::class.java
            val client: VolleyApiClient<AddRoundUpResponse> = VolleyApiClient(iResponseType)
            val iBaseClient = RetrofitApiClient(client)

            val reqMap = HashMap<String, String>()

            var isTriggered = false

            iBaseClient.get<AddRoundUpResponse, ErrorModel>(
                ServiceUrls.donationCancelUrl(getEnvironment()),
                reqMap,
                AddRoundUpResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener!!
            ) { response, error ->
                if (!isTriggered) {
                    // This guards the single allowed resume of c, and later callbacks are ignored.
                    isTriggered = true
                    when {
                        error != null -> {
                            // When details are present, the call resumes normally with the error
                            // so callers can show them; otherwise it fails.
                            if (error.errorDetails.isNotEmpty()) {
                                c.resume(CustomApiResult(null, error))
                            } else {
                                c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                        response != null -> {
                            c.resume(
                                CustomApiResult(
                                    RoundUpDonationModel(response),
                                    null
                                )
                            )
                        }
                        else -> {
                            // When there is neither a response nor an error, fetchNotifications
                            // returns Result.failure through runCatching.
                            c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }
        }

    override suspend fun fetchNotifications(listener: ResponseListener): Result<CustomApiResult<Any>> =
        kotlin.runCatching {
            postRoundUp(listener)
        }

}
