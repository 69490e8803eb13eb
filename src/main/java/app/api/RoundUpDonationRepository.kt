/*
 * Issues a GET to the cancel round-up URL for the current environment with the session cookie
 * attached, and parses the reply as a RoundUpDonationModel. fetchNotifications calls the private
 * request and converts any thrown exception into Result.failure. The request suspends in
 * suspendCoroutine until DelegatingRequestService.get calls back. It then resumes with the model,
 * with the server's error details, or with an exception.
 */
package app.api

import app.api3.BaseNotificationService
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

class RoundUpDonationRepository: BaseNotificationService() {
    override suspend fun fetchNotifications(listener: ResponseListener):
            Result<CustomApiResult<RoundUpDonationModel>> {
        return try {
            val result = requestRoundUpDonation(listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun requestRoundUpDonation(
        listener: ResponseListener):
            CustomApiResult<RoundUpDonationModel> =
        suspendCoroutine { continuation ->
            val headers =  GlobalFunctions.getRequestHeaders()
            // The session cookie from AppSession is added under the lowercase "cookie" key, on top
            // of the headers from GlobalFunctions.getRequestHeaders.
            headers.put("cookie", AppSession.sessionCookie)

            val responseClazz =
                RoundUpDonationModel::class.java

            val service =
                DelegatingRequestService(
                    VolleyApiClient(responseClazz)
                )

            val url =
                ServiceUrls.cancelRoundUpUrl(getEnvironment())

            val errorClazz =
                ErrorModel::class.java

            // Resume the continuation only on the first callback
            var resumed = false

            service.get(
                url, null,
                responseClazz,
                errorClazz,
                headers,
                listener
            ) { model, error ->

                if (!resumed) {
                    // This is set before any resume, so a repeated callback falls through the
                    // check instead of resuming twice.
                    resumed = true

                    // Example: a callback carrying both a model and an error with details resumes
                    // with (null, error), because the error branch is tested first.
                    if (error != null) {
                        if(error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        }
                        else{
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    } else if(model != null) {
                        continuation.resume(CustomApiResult(model, null))
                    }
                    else{
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
