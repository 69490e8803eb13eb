/*
 * Queries stores with a GET request built from string parameters and converts the callback answer
 * into a suspending result. placeOrder forwards its arguments to fetchStores and wraps the outcome
 * in a Result, catching any thrown exception as a failure. fetchStores suspends until the callback
 * fires; an error model with details or a success model resumes normally, and other outcomes
 * throw.
 */
package app.api

import app.network.get
import app.api3.BaseCheckoutService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.StoresResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class StoresFetcher : BaseCheckoutService() {
    override suspend fun placeOrder(value1: String, value2: String, value3: String, value4: String, value5: String, value6: String, value7: String, value8: String, value9: String, value10: String, listener: ResponseListener): Result<CustomApiResult<StoresResponseModel>> {
        return try {
            // The last two string arguments are passed in swapped order, so placeOrder's value10
            // arrives as fetchStores' value9 and placeOrder's value9 arrives as fetchStores'
            // value10.
            val bag = fetchStores(value1, value2, value3, value4, value5, value6, value7, value8, value10, value9, listener)
            Result.success(bag)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    suspend fun fetchStores(
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        value6: String,
        value7: String,
        value8: String,
        value9: String,
        value10: String,
        listener: ResponseListener
    ): CustomApiResult<StoresResponseModel> = suspendCoroutine { cont ->
        // Guards against the callback resuming the continuation more than once
        var settled = false
        DelegatingRequestService(VolleyApiClient(StoresResponseModel::class.java)).get<StoresResponseModel, ErrorModel>(
            ServiceUrls.storesUrl(environment, value3, value4.trim(), value5, value6, value1, value2, value7, value8, value9),
            null,
            StoresResponseModel::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            listener
        ) { success, failure ->
            if (settled) return@get
            settled = true
            if (failure != null) {
                // An error model with empty errorDetails is not returned to the caller; it is
                // thrown as the same generic exception used when neither model arrives.
                if (failure.errorDetails.isNotEmpty()) {
                    cont.resume(CustomApiResult(null, failure))
                } else {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            } else if (success != null) {
                cont.resume(CustomApiResult(success, null))
            } else {
                cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
