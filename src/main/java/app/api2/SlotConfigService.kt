/*
 * Fetches the slot configuration for a fixed slot id with the session cookie attached, and returns
 * it wrapped in an AccountSlotIdResponse. fetchAddresses is the entry point and runs
 * requestSlotConfiguration under runCatching, so any thrown or resumed exception becomes
 * Result.failure. Unlike the other fetchers here, an ErrorModel is never returned as data; it
 * always fails the call.
 */
package app.api2

import app.api3.BaseAddressService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SlotConfigurationResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SlotConfigService : BaseAddressService() {
    private suspend fun requestSlotConfiguration(
        responseListener: ResponseListener
    ): AccountSlotIdResponse = suspendCoroutine { continuation ->
        val volleyApiClient = VolleyApiClient(SlotConfigurationResponse::class.java)
        val retrofitApiClient = RetrofitApiClient(volleyApiClient)
        // The callback may fire more than once; only the first call resumes.
        var resumed = false
        val headers = GlobalFunctions.getRequestHeaders(true)
        // The header map from getRequestHeaders is changed in place to add the cookie, so that map
        // must be mutable.
        headers["cookie"] = AppSession.sessionCookie

        retrofitApiClient.get2<SlotConfigurationResponse, ErrorModel>(
            ServiceUrls.renderSlotUrl(environment, "ngaconnect-myaccount-content"),
            mapOf(),
            SlotConfigurationResponse::class.java,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { response: SlotConfigurationResponse?, error: ErrorModel? ->
            if (!resumed) {
                resumed = true
                if (error != null) {
                    continuation.resumeWithException(error)
                    // Returning here keeps the response branch below from resuming a second time,
                    // which would throw because the continuation has already resumed.
                    return@get2
                }

                if (response != null) {
                    continuation.resume(AccountSlotIdResponse(response))
                } else {
                    continuation.resumeWithException(
                        Exception("Something went wrong! Please try again!!")
                    )
                }
            }
        }
    }

    override suspend fun fetchAddresses(responseListener: ResponseListener): Result<AccountSlotIdResponse> {
        return runCatching { requestSlotConfiguration(responseListener) }
    }
}
