/*
 * Sends the first address of a create-address input as a JSON POST to the customer addresses URL,
 * and exposes the answer as a suspending call. createAddress wraps postAddress in runCatching, so
 * any exception becomes a failed Result, including one thrown while the request is being built.
 * postAddress bridges the callback client to a coroutine with suspendCoroutine. Its callback turns
 * an ErrorModel or a missing body into an exception, and a JSON body into the resumed value.
 */
package app.api2

import app.network.post
import app.api3.CreateAddressSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddressApi : CreateAddressSource() {
    override suspend fun createAddress(
        input: CreateAddressInputModel,
        responseListener: ResponseListener
    ): Result<JsonObject> {
        // An ErrorModel passed to resumeWithException arrives here as Result.failure, so callers
        // should check the Result rather than catch.
        return runCatching { postAddress(input, responseListener) }
    }

    suspend fun postAddress(
        input: CreateAddressInputModel,
        responseListener: ResponseListener
    ): JsonObject = suspendCoroutine { continuation ->
        val session = AppSession.customerId.orEmpty().trim()
        // Only index 0 is serialized. An empty list throws here before any request is sent, and
        // runCatching turns that into a failure.
        val addressPayload = input.customerAddresses[0]
        val volleyApiClient = VolleyApiClient(JsonObject::class.java)
        val retrofitApiClient = RetrofitApiClient(volleyApiClient)
        // The callback may fire more than once; only the first call resumes.
        var resumed = false
        retrofitApiClient.post<JsonObject, ErrorModel>(
            ServiceUrls.customerAddressesUrl(environment, session),
            Gson().toJson(addressPayload),
            JsonObject::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            responseListener
        ) { response: JsonObject?, error: ErrorModel? ->
            if (!resumed) {
                // Set before resuming, so a repeat callback cannot resume twice; a second resume
                // would throw IllegalStateException.
                resumed = true
                if (error != null) {
                    continuation.resumeWithException(error)
                } else if (response != null) {
                    continuation.resume(response)
                } else {
                    continuation.resumeWithException(
                        Exception("Something went wrong! Please try again!!")
                    )
                }
            }
        }
    }
}
