/*
 * Registers a payment instrument for the current session user: the PaymentInstrument is wrapped in
 * CreatePaymentMethodInputModel, serialized with Gson and sent by PUT to the payment-instrument
 * URL. addPaymentInstrument runs createPaymentMethod inside runCatching, so the generic exceptions
 * it raises become a failed Result. createPaymentMethod builds a VolleyApiClient and a
 * DelegatingRequestService for AddItemResponseModel, then suspends until the request callback
 * resumes it once with the parsed body, a detailed server error or an exception.
 */
package app.api

import app.network.put
import app.api3.PaymentInstrumentSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CreatePaymentMethodInputModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PaymentMethodApi : PaymentInstrumentSource() {

    override suspend fun addPaymentInstrument(
        paymentRequestBody: PaymentInstrument,
        errorListener: ResponseListener,
    ): Result<CustomApiResult<AddItemResponseModel>?> {
        return runCatching {
            createPaymentMethod(paymentRequestBody, errorListener)
        }
    }

    suspend fun createPaymentMethod(
        paymentRequestBody: PaymentInstrument,
        errorListener: ResponseListener,
    ): CustomApiResult<AddItemResponseModel> =
        suspendCoroutine { continuation ->
            val eventInputModel = CreatePaymentMethodInputModel(paymentRequestBody)
            // Read from the shared AppSession when the request is built, so the URL targets
            // whichever user is stored at the moment of the call.
            val userId = AppSession.userId.toString().trim()

            val volleyApiClient = VolleyApiClient(
                AddItemResponseModel::class.java
            )
            val requestService = DelegatingRequestService(volleyApiClient)
            // Guards the single resume, because a suspendCoroutine continuation resumed twice
            // throws IllegalStateException, so any extra callbacks are ignored.
            var resumed = false
            requestService.put<AddItemResponseModel, ErrorModel>(
                ServiceUrls.addPaymentInstrumentUrl(environment, userId),
                Gson().toJson(eventInputModel),
                AddItemResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                errorListener
            ) { response, errorMap ->
                if (!resumed) {
                    resumed = true
                    when {
                        // The error map wins over the body, so a callback that carries both is
                        // reported as an error.
                        errorMap != null -> {

                            // An error with details is handed back as data, as
                            // CustomApiResult(null, errorMap), so the caller can read it; an error
                            // with empty details falls through to the generic exception.
                            if (!errorMap.errorDetails.isEmpty()) {

                                continuation.resume(
                                    CustomApiResult(
                                        null,
                                        errorMap
                                    )
                                )
                            } else {
                                continuation.resumeWithException(
                                    Exception("Something went wrong! Please try again!!")
                                )
                            }

                        }

                        response != null -> {
                            // This is the only path where the result carries a body, and its error
                            // part is null.
                            continuation.resume(CustomApiResult(response, null))
                        }

                        else -> {

                            // Both arguments are null here, so there is nothing to return and the
                            // coroutine fails with the generic message.
                            continuation.resumeWithException(
                                Exception(
                                    "Something went wrong! Please try again!!"
                                )
                            )
                        }
                    }
                }

            }
        }
}
