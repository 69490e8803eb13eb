/*
 * Sends an HTTP DELETE for one payment item of the current session's basket, then suspends until
 * the client calls back. The item is identified by the string passed as requestBody. fetchReviews
 * runs fetchPaymentInstrument inside runCatching, so failures resumed into the continuation come
 * out as Result.failure. The request may carry an x-dw-resource-state header taken from
 * MyApplication state. GetPaymentInstrumentByIdCallback maps the client's (response, error) pair
 * to a CustomApiResult that holds the raw AddItemResponse.
 */
package app.api2

import app.network.delete
import app.api3.BaseReviewService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class GetPaymentInstrumentById : BaseReviewService() {

    override suspend fun fetchReviews(
        requestBody: String,
        paymentId: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>> = runCatching {
        // requestBody becomes the payment id placed in the URL, while the ResponseListener
        // parameter named paymentId is forwarded to the client as its listener.
        fetchPaymentInstrument(paymentId = requestBody, paymentId)
    }

    private suspend fun fetchPaymentInstrument(
        paymentId: String,
        request: ResponseListener
    ): CustomApiResult<AddItemResponse> = suspendCoroutine { cont ->
        val reviewUserId = AppSession.sessionId.toString()
        val service = VolleyApiClient(AddItemResponse::class.java)
        val serviceCall = RetrofitApiClient(service)
        val headers: MutableMap<String, String> = GlobalFunctions.getRequestHeaders(false)

        // The resource state header is sent unless the kill switch disables it
        if (MyApplication.fromStoreId != null &&
            MyApplication.killSwitchModel?.isAndroidResourceStateChangeDisable != true
        ) {
            headers.put("x-dw-resource-state", MyApplication.lazyCountryIso.toString())
        }

        val url: String = ServiceUrls.shopBasketPaymentItemUrl(environment, reviewUserId, paymentId)

        // The DELETE carries a null body; only the URL, built from the session id and payment id,
        // identifies the item.
        serviceCall.delete<AddItemResponse, ErrorModel>(
            url,
            null,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            headers,
            request,
            GetPaymentInstrumentByIdCallback(cont)
        )
    }

    private class GetPaymentInstrumentByIdCallback(
        private val cont: Continuation<CustomApiResult<AddItemResponse>>
    ) : ((AddItemResponse?, ErrorModel?) -> Unit) {
        // Guards against resuming the continuation more than once
        private var invoked = false
        override fun invoke(response: AddItemResponse?, error: ErrorModel?) {
            // A repeated invocation is ignored so the continuation is resumed at most once.
            if (invoked) return; invoked = true
            when {
                // Same mapping as the other payment callbacks: an error with non-empty
                // errorDetails becomes a success holding only the error, and an empty one becomes
                // a failure; the response here is returned as is, not wrapped.
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) {
                        cont.resumeWith(Result.success(CustomApiResult(null, error)))
                    } else {
                        cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
                response != null -> {
                    cont.resumeWith(Result.success(CustomApiResult(response, null)))
                }
                else -> cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }
}
