/*
 * Fetches the donation variations with a GET request and exposes the reply as a suspending Result.
 * fetchBag calls fetchDonation and catches anything it throws. fetchDonation suspends until
 * DelegatingRequestService calls back. It then resumes with CustomApiResult(data, null), with
 * CustomApiResult(null, errorData) when the server sent error details, or with an Exception when
 * neither is usable.
 */
package app.api

import app.api3.BaseBagService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DonationModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine

class DonationFetcher : BaseBagService() {

    override suspend fun fetchBag(
        listener: ResponseListener
    ): Result<CustomApiResult<DonationModel>> {
        return try {
            // A generic Exception resumed by fetchDonation surfaces here and is turned into
            // Result.failure.
            val orderResult = fetchDonation(listener)
            Result.success(orderResult)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun fetchDonation(
        listener: ResponseListener
    ): CustomApiResult<DonationModel> =
        suspendCoroutine { continuation ->
            val respType = DonationModel::class.java
            val errResp = ErrorModel::class.java
            val apiClient = VolleyApiClient(respType)
            val reqService = DelegatingRequestService(apiClient)
            // The URL depends only on the inherited environment; no user or token is passed.
            val reqUrl = ServiceUrls.donationVariationsUrl(environment)
            // Guards against the callback resuming the continuation more than once
            var resumed = false
            // The GET sends null query parameters and the shared request headers.
            reqService.get(
                reqUrl,
                null,
                respType,
                errResp,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { data, errorData ->
                if (!resumed) {
                    resumed = true
                    // Error takes precedence over data; the elvis branch runs only when errorData
                    // is null, because let yields Unit after resuming.
                    errorData?.let {
                        if (it.errorDetails.isNotEmpty()) {
                            continuation.resumeWith(Result.success(CustomApiResult(null, errorData)))
                        } else {
                            // errorData with empty errorDetails gives the caller nothing to show,
                            // so it is treated like a missing reply and thrown.
                            continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                        }
                    } ?: if (data != null) {
                        continuation.resumeWith(Result.success(CustomApiResult(data, null)))
                    } else {
                        // Both data and errorData being null ends in the same generic Exception.
                        continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
            }
        }
}
