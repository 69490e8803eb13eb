/*
 * Posts a PaymentInstrument as JSON to the shop add-payment-instrument URL for the current
 * session, then suspends until the network client calls back. addPaymentInstrument runs
 * sendPaymentInstrument inside runCatching. Any failure resumed into the continuation, or thrown
 * while the request is built, therefore returns as Result.failure rather than propagating.
 * sendPaymentInstrument uses suspendCoroutine to bridge the callback-based post call to a
 * coroutine. AddPaymentInstrumentCallback turns the client's (response, error) pair into a
 * CustomApiResult.
 */
package app.api2

import app.network.post
import app.api3.PaymentInstrumentSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class AddPaymentInstrument : PaymentInstrumentSource() {

    override suspend fun addPaymentInstrument(
        paymentInstrument: PaymentInstrument,
        listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>> = runCatching {
        sendPaymentInstrument(paymentInstrument, listener)
    }

    private suspend fun sendPaymentInstrument(
        paymentInstrument: PaymentInstrument,
        listener: ResponseListener
    ): CustomApiResult<AddItemResponseModel> = suspendCoroutine { cont ->
        val reviewUserId = AppSession.sessionId.toString().trim()
        // A new VolleyApiClient typed to AddItemResponse, wrapped in a RetrofitApiClient, is
        // created on every call; post is an extension imported from app.network.
        val service = VolleyApiClient(AddItemResponse::class.java)
        val serviceCall = RetrofitApiClient(service)
        val headers: MutableMap<String, String> = GlobalFunctions.getRequestHeaders(false)

        // The request is only sent when a session id is present
        if (reviewUserId.isNotBlank()) {
            val url = ServiceUrls.shopAddPaymentInstrumentUrl(environment, reviewUserId)
            // The instrument is serialized with Gson; the caller's listener goes to the client
            // alongside the callback, and on this path the callback is what resumes the suspended
            // coroutine.
            serviceCall.post<AddItemResponse, ErrorModel>(
                url,
                Gson().toJson(paymentInstrument),
                AddItemResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener,
                AddPaymentInstrumentCallback(cont)
            )
        } else {
            // A blank id fails at once without any network request, and runCatching in
            // addPaymentInstrument turns this into a failed Result carrying this message.
            cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
        }
    }

    private class AddPaymentInstrumentCallback(
        private val cont: Continuation<CustomApiResult<AddItemResponseModel>>
    ) : ((AddItemResponse?, ErrorModel?) -> Unit) {
        // Guards against resuming the continuation more than once
        private var invoked = false
        override fun invoke(response: AddItemResponse?, error: ErrorModel?) {
            // A second invocation returns early, because resuming a suspendCoroutine continuation
            // twice throws IllegalStateException.
            if (invoked) return; invoked = true
            // An error takes precedence over a response. If errorDetails has entries, the caller
            // gets a success Result holding only the error. If errorDetails is empty, or neither
            // value is present, the result is a failure.
            when {
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) {
                        cont.resumeWith(Result.success(CustomApiResult(null, error)))
                    } else {
                        cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
                response != null -> {
                    // A successful response is wrapped as AddItemResponseModel with null as its
                    // first argument.
                    cont.resumeWith(Result.success(CustomApiResult(AddItemResponseModel(null, response), null)))
                }
                else -> cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }
}
