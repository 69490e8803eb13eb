/*
 * Posts a subscription request and returns the result as a Result, choosing between an
 * email-preference endpoint and a checkout endpoint. validateAddress is the entry point and only
 * forwards its arguments to postSfmcSubscription inside runCatching. The request data is sent in
 * headers rather than the body. The first callback resumes the coroutine with either the parsed
 * SfmcSubscriptionModel or the ErrorModel.
 */
package app.api2

import app.network.post
import app.api3.BaseAddressValidationService
import app.network.ResponseListener
import app.network.RetrofitApiClient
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

class SfmcSubscriptionApi : BaseAddressValidationService() {

    private suspend fun postSfmcSubscription(
        orderNumber: String?,
        isEmailUpdate: Boolean?,
        listener: ResponseListener?
    ): CustomApiResult<Any> = suspendCoroutine { c ->

        val headers = GlobalFunctions.getRequestHeaders(false)
        // isEmailUpdate alone chooses the branch, even when orderNumber is also given; false still
        // takes this branch and sends "false".
        val url = if (isEmailUpdate != null) {
            headers["x-nga-bymail"] = isEmailUpdate.toString()
            ServiceUrls.createSfmcSubscriptionUrl(getEnvironment())
        } else {
            // This branch runs only when isEmailUpdate is null, and a null orderNumber is sent as
            // the text "null" through toString.
            headers["x-nga-order-number"] = orderNumber.toString()
            ServiceUrls.createCheckoutSubscriptionUrl(getEnvironment())
        }

        // The cookie header is added only when the session cookie is non-empty.
        if (AppSession.sessionCookie.length > 0) {
            headers["Cookie"] = AppSession.sessionCookie
        }

        val iResponseType = SfmcSubscriptionModel::class.java
        val client: VolleyApiClient<SfmcSubscriptionModel> = VolleyApiClient(iResponseType)
        val iBaseClient = RetrofitApiClient(client)

        var isTriggered = false
        iBaseClient.post<SfmcSubscriptionModel, ErrorModel>(
            url,
            "",
            SfmcSubscriptionModel::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, error ->
            if (!isTriggered) {
                // This is set before resuming because a continuation may be resumed only once.
                isTriggered = true
                when {
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            c.resume(CustomApiResult(null, error))
                        } else {
                            c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        // The parsed model is returned as it is, with no wrapping model.
                        c.resume(CustomApiResult(response, null))
                    }
                    else -> {
                        c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

    override suspend fun validateAddress(
        order: String?,
        isMail: Boolean?,
        listener: ResponseListener?
    ): Result<CustomApiResult<Any>> =
        kotlin.runCatching {
            postSfmcSubscription(order, isMail, listener)
        }

}
