/*
 * Turns a callback-driven PATCH request into a suspending call: requestJson suspends while
 * DelegatingRequestService sends it, and JsonResponseCallback resumes with the JsonObject or an
 * error. deleteAccount wraps this in runCatching, so any failure becomes a failed Result.
 */
package app.api

import app.network.patch
import app.api3.BaseAccountService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.MyApplication.MyApplication
import com.google.gson.JsonObject
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine

class JsonApiService : BaseAccountService() {
    override suspend fun deleteAccount(id: String, headers: ResponseListener): Result<JsonObject> {
        return runCatching { requestJson(id, headers) }
    }

    suspend fun requestJson(id: String, headers: ResponseListener): JsonObject = suspendCoroutine { c ->
        val siteKey =
            MyApplication.siteId.trim().toString()
        // No body is sent; the URL is built from environment, the trimmed site id and the account
        // id.
        DelegatingRequestService(
            VolleyApiClient(JsonObject::class.java)
        ).patch<JsonObject, ErrorModel>(
            ServiceUrls.accountUrl(environment, siteKey, id),
            null,
            JsonObject::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            headers,
            JsonResponseCallback(c)
        )
    }
}
