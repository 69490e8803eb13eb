/*
 * Sends a subscription request with a PUT and returns the parsed subscription model as a Result.
 * validateAddress wraps sendSubscriptionRequest in runCatching. sendSubscriptionRequest picks its
 * headers and URL by whether bymail is given, reading the cookie and access token from AppSession.
 * It then suspends until the callback resumes it. Error handling matches the other callers:
 * detailed errors come back as data, and everything else as a failure.
 */
package app.api

import app.network.put
import app.api3.BaseAddressValidationService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SfmcSubscriptionModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SubscriptionApi : BaseAddressValidationService() {

    override suspend fun validateAddress(
        orderNumber: String?,
        bymail: Boolean?,
        listener: ResponseListener?
    ): Result<CustomApiResult<SfmcSubscriptionModel>> {
        return runCatching {
            sendSubscriptionRequest(orderNumber, bymail, listener)
        }
    }

    suspend fun sendSubscriptionRequest(
        orderNumber: String?,
        bymail: Boolean?,
        listener: ResponseListener?
    ): CustomApiResult<SfmcSubscriptionModel> {
        return suspendCoroutine<CustomApiResult<SfmcSubscriptionModel>> { cont ->

            var url: String
            val headers = GlobalFunctions.getRequestHeaders()

            // Any non-null bymail, true or false, takes this branch and is sent as "true" or
            // "false". Only null switches to the order-number branch.
            if (bymail != null) {
                headers.put("x-nga-bymail", bymail.toString())
                if (AppSession.sessionCookie.length > 0) {
                    headers.put("Cookie", AppSession.sessionCookie)
                }
                // Authorization is added only when the session has a non-null access token that
                // also passes the equals check.
                if (AppSession.authToken != null && !AppSession.authToken.equals("", false)
                ) {
                    headers.put("Authorization", "Bearer " + AppSession.authToken)
                }
                url = ServiceUrls.sfmcSubscriptionUrl(environment)
            } else {
                // orderNumber is turned into a string even when it is null, so a null order number
                // is sent as the text "null". This branch sets no Cookie header.
                headers.put("x-nga-order-number", orderNumber.toString())
                if (AppSession.authToken != null && !AppSession.authToken.equals("", false)
                ) {
                    headers.put("Authorization", "Bearer " + AppSession.authToken)
                }
                // Neither URL takes the order number or the flag; those values travel only in the
                // headers.
                url = ServiceUrls.orderSfmcSubscriptionUrl(environment)
            }

            val client = VolleyApiClient(SfmcSubscriptionModel::class.java)
            val requestService = DelegatingRequestService(client)

            // Use a local flag to prevent multiple resumes for this coroutine
            var isResumed = false

            // The put is sent with or without a listener; the listener only hears of auth and
            // connection trouble.
            requestService.put<SfmcSubscriptionModel, ErrorModel>(
                url,
                null,
                SfmcSubscriptionModel::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { result: SfmcSubscriptionModel?, err: ErrorModel? ->
                if (isResumed) return@put    // ignore duplicate callback
                // The flag is marked before resuming, so a repeated callback cannot resume the
                // continuation twice.
                isResumed = true

                when {
                    // The error is checked before the result, so an error with details wins over
                    // any body. An error with empty details fails with the generic exception.
                    err != null -> {
                        if (err.errorDetails.isNotEmpty()) {
                            cont.resume(CustomApiResult<SfmcSubscriptionModel>(null, err))
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    result != null -> {
                        cont.resume(CustomApiResult<SfmcSubscriptionModel>(result, null))
                    }

                    else -> {
                        // When there is neither an error nor a body, the caller gets
                        // Result.failure carrying the generic message.
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

}
