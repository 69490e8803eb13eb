/*
 * Looks up nearest stores for a tenant, postal code and city through a GET, and returns the JSON
 * body as a suspending result. fetchLoyaltyDetails is the public entry point; it runs requestJson
 * inside runCatching, which suspends until the client callback first fires. Errors come back two
 * ways. An ErrorModel with details arrives inside a successful Result as CustomApiResult(null,
 * error), while other failures surface as Result.failure.
 */
package app.api2

import app.api3.LoyaltySource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ResourceFetcher : LoyaltySource() {
    private suspend fun requestJson(
        postalCode: String,
        city: String,
        tenantId: String,
        responseListener: ResponseListener
    ): CustomApiResult<JsonObject> = suspendCoroutine { continuation ->
        val volleyApiClient = VolleyApiClient(JsonObject::class.java)
        val retrofitApiClient = RetrofitApiClient(volleyApiClient)
        val url = ServiceUrls.nearestStoresSimpleUrl(
            environment,
            tenantId,
            postalCode,
            city
        )
        // The callback may fire more than once; only the first call resumes.
        var resumed = false
        // Postal code and city reach the request only through the URL builder above, and the empty
        // map adds no further parameters.
        retrofitApiClient.get2<JsonObject, ErrorModel>(
            url,
            mapOf(),
            JsonObject::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(true),
            responseListener
        ) { response, error ->
            if (!resumed) {
                resumed = true
                when {
                    error != null -> {
                        // An error without details is treated like no answer at all, and fails the
                        // call with a generic exception.
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    response != null -> continuation.resume(CustomApiResult(response, null))
                    else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun fetchLoyaltyDetails(
        postalCode: String,
        city: String,
        tenantId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<JsonObject>> {
        // A successful Result can still hold an error, so callers must check both the Result and
        // the CustomApiResult fields.
        return runCatching { requestJson(postalCode, city, tenantId, responseListener) }
    }
}
