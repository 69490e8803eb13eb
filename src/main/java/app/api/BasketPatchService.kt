/*
 * Sends a PATCH for one basket and returns the parsed response or the server's error as a
 * CustomApiResult. updateResourceState wraps requestBasketPatch in runCatching, so any exception
 * raised while suspended becomes a failed Result instead of propagating. That includes the generic
 * exception thrown for empty error details or an empty callback. requestBasketPatch turns the
 * callback-style patch call into a coroutine with suspendCoroutine, and the single callback
 * decides how it resumes.
 */
package app.api

import app.network.patch
import app.api3.ResourceStateSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PatchModel
import com.elvatix.torrid.model.ResourceStates
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketPatchService : ResourceStateSource() {
    override suspend fun updateResourceState(basketId: String, states: ResourceStates, requestId: String, source: String, listener: ResponseListener): Result<CustomApiResult<BasketsPatchResponse>> {
        return runCatching { requestBasketPatch(basketId, states, requestId, source, listener) }
    }

    suspend fun requestBasketPatch(basketId: String, states: ResourceStates, requestId: String, source: String, listener: ResponseListener): CustomApiResult<BasketsPatchResponse> = suspendCoroutine { cont ->
        val patchModel = PatchModel()
        // The safe call sets the action only when that nested object exists; otherwise the model
        // is serialized without it.
        patchModel.addRewardsTorridCashTequest?.c_action = "load"
        // A null environment, or one whose string form is empty, falls back to "prod".
        val env = AppSession.environment?.toString().orEmpty().ifEmpty { "prod" }
        val client = VolleyApiClient(BasketsPatchResponse::class.java)
        val service = DelegatingRequestService(client)
        val url = ServiceUrls.patchBasketUrl(env, basketId)
        var resumed = false

        service.patch<BasketsPatchResponse, ErrorModel>(url, Gson().toJson(patchModel), BasketsPatchResponse::class.java, ErrorModel::class.java, GlobalFunctions.getRequestHeaders(), listener) { success: BasketsPatchResponse?, error: ErrorModel? ->
            if (resumed) return@patch
            resumed = true
            when {
                error != null -> {
                    // An error with details resumes normally with (null, error) so callers can
                    // read them; an error without details is treated like a missing response.
                    if (error.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, error))
                    else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                success != null -> cont.resume(CustomApiResult(success, null))
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
