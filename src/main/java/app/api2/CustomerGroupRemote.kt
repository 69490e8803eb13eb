/*
 * Fetches the signed-in customer's group from the customer-group endpoint and exposes it through
 * the clearWishlist override. fetchCustomerGroup turns the callback-based get2 call into a suspend
 * function. clearWishlist wraps it in runCatching so that thrown failures become Result.failure.
 * Request headers are the shared defaults plus the session's customer id and cookie.
 */
package app.api2

import app.api3.WishlistSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerGroupModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetCustomerGroupResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerGroupRemote : WishlistSource() {
    /**
     * Resolves to a result holding either the parsed group or a server ErrorModel. An error
     * without details, or a response with neither data nor error, is thrown instead of returned.
     */
    private suspend fun fetchCustomerGroup(
        listener: ResponseListener
    ): CustomApiResult<CustomerGroupModel> = suspendCoroutine { continuation ->
        // Only the first callback invocation resumes the continuation
        var settled = false

        val headerParams = GlobalFunctions.getRequestHeaders(true).apply {
            put("x-nga-customer-id", AppSession.customerId.toString())
            put("cookie", AppSession.sessionCookie)
        }

        val volleyClient = VolleyApiClient(GetCustomerGroupResponse::class.java)
        val client = RetrofitApiClient(volleyClient)
        val url = ServiceUrls.customerGroupSiteUrl(environment)

        client.get2<GetCustomerGroupResponse, ErrorModel>(
            url,
            emptyMap(),
            GetCustomerGroupResponse::class.java,
            ErrorModel::class.java,
            headerParams,
            listener) { data, error ->
            if (settled) return@get2
            // Resuming a continuation a second time throws, so any later callback is ignored.
            settled = true

            when {
                error != null -> {
                    // Only errors with at least one detail reach the caller as data; an empty
                    // details list becomes an exception.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(apiResponse = null, error = error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }

                // A successful response is wrapped in CustomerGroupModel before it is returned, so
                // callers never see the raw GetCustomerGroupResponse.
                data != null -> {
                    continuation.resume(
                        CustomApiResult(
                            apiResponse = CustomerGroupModel(data),
                            error = null
                        )
                    )
                }

                else -> {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun clearWishlist(
        listener: ResponseListener
    ): Result<CustomApiResult<CustomerGroupModel>> = runCatching {
        fetchCustomerGroup(listener)
    }
}
