/*
 * Posts an already serialized payload string to the shop add-payment-instrument URL for the
 * current session, then suspends until the network client calls back. fetchProfile runs sendUpdate
 * inside runCatching, so failures return as Result.failure. It passes requestBody as the payload
 * and its ResponseListener parameter, named paymentUserId, as the listener. sendUpdate may add an
 * x-dw-resource-state header and sends the request only when a session id is present.
 * UpdatePaymentInstrumentCallback maps the (response, error) pair to a CustomApiResult, with the
 * response wrapped in AddItemResponseModel.
 */
package app.api2

import app.network.post
import app.api3.ProfileSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class UpdatePaymentInstrument : ProfileSource() {

    override suspend fun fetchProfile(
        requestBody: String,
        paymentUserId: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>> = runCatching {
        sendUpdate(payload = requestBody, listenerFromAuth = paymentUserId)
    }

    private suspend fun sendUpdate(
        payload: String,
        listenerFromAuth: ResponseListener
    ): CustomApiResult<AddItemResponseModel> = suspendCoroutine { cont ->
        val reviewUserId = AppSession.sessionId.toString().trim()
        val service = VolleyApiClient(AddItemResponse::class.java)
        val serviceCall = RetrofitApiClient(service)
        val headers: MutableMap<String, String> = GlobalFunctions.getRequestHeaders(false)

        // The resource state header is sent unless the kill switch disables it
        if (MyApplication.killSwitchModel != null &&
            MyApplication.killSwitchModel?.isAndroidResourceStateChangeDisable != true
        ) {
            // The header value is the string form of lazyCountryIso.
            headers.put("x-dw-resource-state", MyApplication.lazyCountryIso.toString())
        }

        // The request is only sent when a session id is present
        if (reviewUserId.isNotBlank()) {
            // The same URL builder as AddPaymentInstrument is used, but the payload string is sent
            // as given, with no Gson serialization here.
            val url = ServiceUrls.shopAddPaymentInstrumentUrl(environment, reviewUserId)
            serviceCall.post<AddItemResponse, ErrorModel>(
                url,
                payload,
                AddItemResponse::class.java,
                ErrorModel::class.java,
                headers,
                listenerFromAuth,
                UpdatePaymentInstrumentCallback(cont)
            )
        } else {
            // A blank session id fails immediately with no request sent, and fetchProfile's
            // runCatching turns it into a failed Result.
            cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
        }
    }

    private class UpdatePaymentInstrumentCallback(
        private val cont: Continuation<CustomApiResult<AddItemResponseModel>>
    ) : ((AddItemResponse?, ErrorModel?) -> Unit) {
        // Guards against resuming the continuation more than once
        private var invoked = false
        override fun invoke(response: AddItemResponse?, error: ErrorModel?) {
            // The early return on a repeated invocation keeps the continuation from being resumed
            // twice.
            if (invoked) return; invoked = true
            when {
                // An error with non-empty errorDetails is returned as a success carrying only the
                // error; empty details, or no response and no error, become a failure.
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) {
                        cont.resumeWith(Result.success(CustomApiResult(null, error)))
                    } else {
                        cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
                response != null -> {
                    // A successful response is wrapped as AddItemResponseModel with null as its
                    // first argument, matching AddPaymentInstrument's result shape.
                    cont.resumeWith(Result.success(CustomApiResult(AddItemResponseModel(null, response), null)))
                }
                else -> cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }
}
