/*
 * Deletes one address of the current customer through a DELETE request, built from the session's
 * customer id and the given address id. deleteAccount passes its id straight through as that
 * address id and wraps the call in runCatching, so failures come back as Result.failure. A
 * single-use flag makes sure only the first callback resumes the coroutine.
 */
package app.api2

import app.network.delete
import app.api3.BaseAccountService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.JsonObject
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CookieJsonRequest : BaseAccountService() {

    /**
     * The id is used as the address id in the URL and is not checked for being blank.
     */
    override suspend fun deleteAccount(id: String, listener: ResponseListener): Result<JsonObject> {
        return runCatching {
            fetchJson(id,listener)
        }
    }

    /**
     * Sends a delete request for the given address of the current customer.
     */
    suspend fun fetchJson(addressId:String,listener: ResponseListener): JsonObject =
        suspendCoroutine { continuation ->

        val customerId = AppSession.customerId.orEmpty().trim()
        // The request carries no body and sends only the common headers, with no session cookie
        // set here.
        val retrofitApiClient = RetrofitApiClient(VolleyApiClient(JsonObject::class.java))
        var isCompleted = false  // Prevents multiple resumptions

        retrofitApiClient.delete<JsonObject, ErrorModel>(
            ServiceUrls.shopCustomerAddressByIdUrl(getEnvironment(), customerId,addressId),
            null,
            JsonObject::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            listener
        ) { response, error ->
            if (!isCompleted) {
                isCompleted = true // Mark as completed
                when {
                    error != null -> {
                            // Unlike the other requests here, an error is thrown as-is, whether or
                            // not it has details, so ErrorModel has to be a Throwable for this
                            // call.
                            continuation.resumeWithException(error)
                    }
                    response != null -> {
                        continuation.resume(response)
                    }
                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }

        }
    }
}
