/*
 * Fetches an AccountSlotIdResponse from the slot URL, which is built from environment and a fixed
 * content name, and turns the callback-based get request into a suspend call. fetchAddresses wraps
 * requestAccountSlotId, so an exception raised while suspended becomes a Result.failure instead of
 * propagating.
 */
package app.api

import app.network.get
import app.api3.BaseAddressService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AccountSlotIdLoader : BaseAddressService() {
    /**
     * Catches Throwable, so both the ErrorModel thrown below and the generic exception reach the
     * caller as Result.failure.
     */
    override suspend fun fetchAddresses(listener: ResponseListener): Result<AccountSlotIdResponse> = try {
        Result.success(requestAccountSlotId(listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun requestAccountSlotId(listener: ResponseListener): AccountSlotIdResponse =
        suspendCoroutine { continuation ->
            val requestService = DelegatingRequestService(VolleyApiClient(AccountSlotIdResponse::class.java))
            // Set on the first callback so any later one is ignored, because resuming a
            // continuation a second time throws.
            var settled = false

            requestService.get<AccountSlotIdResponse, ErrorModel>(
                ServiceUrls.slotUrl(environment, "ngaconnect-myaccount-content"),
                null,
                AccountSlotIdResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener) { successResponse, errorResponse ->
                if (!settled) {
                    settled = true
                    // An error wins over any success body. ErrorModel is a Throwable, so it is
                    // rethrown unchanged at the suspension point.
                    if (errorResponse != null) {
                        continuation.resumeWithException(errorResponse)
                    } else {
                        // If the callback brings neither an error nor a body, as in (null, null),
                        // the caller gets a generic exception rather than a null result.
                        if (successResponse != null)
                            continuation.resume(successResponse)
                        else
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
