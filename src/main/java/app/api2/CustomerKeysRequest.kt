/*
 * Posts a subscription request to the preferences site URL with the customer id sent as the
 * x-nga-customer-id header. subscribe forwards to fetchKeys inside runCatching, so exceptions come
 * back as a failed Result. The id passed in takes priority over the session's id. Only the first
 * network callback resumes the coroutine, and an error with details is returned inside
 * CustomApiResult rather than thrown.
 */
package app.api2

import app.network.post
import app.api3.BaseSubscriptionService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.KeysResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerKeysRequest : BaseSubscriptionService() {

    override suspend fun subscribe(customerId:String?,listener: ResponseListener): Result<CustomApiResult<KeysResponseModel>> {
        return  runCatching {
            fetchKeys(customerId,listener)
        }
    }

    private suspend fun fetchKeys(customerId:String?,
        listener: ResponseListener): CustomApiResult<KeysResponseModel>
            =suspendCoroutine { continuation ->

        var isCompleted = false  // Prevents multiple resumptions

        // The headers from getRequestHeaders(true) are changed directly, and the customer id
        // header is added on top of them.
        val reqHeaderMap = GlobalFunctions.getRequestHeaders(true)
        // A non-empty argument is used as given. A null or empty one falls back to
        // AppSession.customerId.
        if (!customerId.isNullOrEmpty()) {
            reqHeaderMap["x-nga-customer-id"] = customerId
        } else {
            // Without any customer id no request is sent, and the call fails
            if (AppSession.customerId == "") return@suspendCoroutine continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            // orEmpty is needed because AppSession.customerId is nullable and the header map takes
            // only non-null strings.
            reqHeaderMap["x-nga-customer-id"] = AppSession.customerId.orEmpty()
        }
        val retrofitApiClient = RetrofitApiClient(VolleyApiClient(KeysResponseModel::class.java))

        // The request body is an empty string, and all the data needed travels in the headers.
        retrofitApiClient.post<KeysResponseModel, ErrorModel>(
            ServiceUrls.preferencesSiteUrl(getEnvironment()),
            "",
            KeysResponseModel::class.java,
            ErrorModel::class.java,
            reqHeaderMap,
            listener
        ){ response, error ->
            if (!isCompleted) {
                isCompleted = true // Mark as completed
                // The outcomes match the other requests: error details give a result that holds
                // the error, and an error without details or an empty callback gives a generic
                // exception.
                when {
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(apiResponse = null, error = error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    response != null -> {
                        continuation.resume(CustomApiResult(apiResponse = response, error = null))
                    }

                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }

        }
    }
}
