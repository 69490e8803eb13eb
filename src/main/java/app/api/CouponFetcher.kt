/*
 * Posts a customer request model as JSON to a basket URL and turns the single callback answer into
 * a suspending result. submitCustomerRequest calls fetchCoupon and wraps its value in a Result, so
 * any thrown exception becomes a failed Result instead of propagating. fetchCoupon suspends until
 * the request callback fires and maps the callback's success or error model into a
 * CustomApiResult.
 */
package app.api

import app.network.post
import app.api3.BaseCustomerRequestService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerRequestModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CouponFetcher :   BaseCustomerRequestService() {
    /**
     * Returns Result.success even when the server sent a recognized error, because that case
     * resumes normally with the error placed in CustomApiResult; only the generic exceptions
     * thrown inside fetchCoupon end up as Result.failure.
     */
    override suspend fun submitCustomerRequest(jsonObject: CustomerRequestModel, listener: ResponseListener): Result<CustomApiResult<CouponModel>> {
        return try {
            val bag = fetchCoupon(jsonObject, listener)
            Result.success(bag)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    suspend fun fetchCoupon(jsonObject: CustomerRequestModel, listener: ResponseListener): CustomApiResult<CouponModel> =
        suspendCoroutine { cont ->
            // Guards against the callback resuming the continuation more than once
            var settled = false
            // The basket URL is keyed by the session user id rendered as a string with surrounding
            // whitespace removed.
            val cust = AppSession.userId.toString().trim()
            DelegatingRequestService(VolleyApiClient(CouponModel::class.java)).post<CouponModel, ErrorModel>(
                ServiceUrls.basketByIdUrl(environment, cust),
                Gson().toJson(jsonObject),
                CouponModel::class.java ,
                ErrorModel::class.java ,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { success, failure ->
                if (settled) return@post
                settled = true
                // Failure is checked before success, so if the callback supplies both, the error
                // model wins and the success model is dropped.
                if (failure != null) {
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
