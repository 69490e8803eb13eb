/*
 * Attaches the customer's email to the current session basket with a PUT and reports the outcome
 * as a CouponModel result. submitCustomerRequest wraps requestCoupon and converts any thrown
 * exception into Result.failure. requestCoupon reads the basket id from AppSession, serialises the
 * email with Gson as the request body, and suspends until the first callback resumes it. Errors
 * that carry details come back inside Result.success. Empty errors, or a callback with neither
 * value, throw.
 */
package app.api2

import app.network.put
import app.api3.BaseCustomerRequestService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.BasketResponseData
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerRequestModel
import com.elvatix.torrid.model.EmailSFCC
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CouponService2 : BaseCustomerRequestService() {
    override suspend fun submitCustomerRequest(
        request: CustomerRequestModel,
        listener: ResponseListener
    ): Result<CustomApiResult<CouponModel>> =
        try {
            Result.success(requestCoupon(request, listener))
        } catch (error: Throwable) {
            Result.failure(error)
        }


    private suspend fun requestCoupon(
        request: CustomerRequestModel,
        listener: ResponseListener?
    ): CustomApiResult<CouponModel> = suspendCoroutine { continuation ->
        val basketId = AppSession.basketId.toString().trim()
        // If request.customerRequest is null, the email passed to EmailSFCC is null as well.
        val emailSFCC = EmailSFCC(request.customerRequest?.email)
        val volleyApiClient = VolleyApiClient(BasketResponseData::class.java)
        val webServiceManager = RetrofitApiClient(volleyApiClient)
        // Guards against a second callback, since a continuation can be resumed only once.
        var resumed = false

        // The URL is built from the environment and the trimmed basket id, and the body is the
        // JSON form of emailSFCC.
        webServiceManager.put<BasketResponseData, ErrorModel>(ServiceUrls.shopBasketCustomerUrl(environment, basketId),
            Gson().toJson(emailSFCC),
            BasketResponseData::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            listener) { response, error ->
            if (resumed) return@put // Ignore subsequent callbacks
            resumed = true // Mark the coroutine as resumed
            when {
                error != null -> when {
                    // For example, an ErrorModel with one errorDetails entry resumes normally with
                    // data null, while one with an empty list throws the generic exception.
                    error.errorDetails.isNotEmpty() -> continuation.resume(CustomApiResult(null, error))
                    else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                // The basket response is converted to a CouponModel here, so callers never receive
                // BasketResponseData directly.
                response != null -> continuation.resume(CustomApiResult(CouponModel(response), null))
                else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
