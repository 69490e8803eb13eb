/*
 * Sends a basket item change as a PATCH request and turns the callback-style reply into a
 * suspending call whose outcome is wrapped in a Result. addItemToList hands the work to
 * patchBasketItem, which builds the client, serializes the item with Gson and suspends until the
 * callback first fires.
 */
package app.api2

import app.network.patch
import app.api3.WishlistItemSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemMaster
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.UpdateBasketResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketUpdater : WishlistItemSource() {

    /**
     * runCatching turns any exception into a failed Result, whether it is thrown while building
     * the request or passed through resumeWithException, so it does not reach the caller.
     */
    override suspend fun addItemToList(
        addItemMaster: AddItemMaster,
        origin: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<UpdateBasketResponse?>?> = runCatching {
        patchBasketItem(addItemMaster, origin, responseListener)
    }

    private suspend fun patchBasketItem(
        addItemMaster: AddItemMaster?,
        origin: String?,
        responseListener: ResponseListener?
    ): CustomApiResult<UpdateBasketResponse?>? = suspendCoroutine {

        val client = RetrofitApiClient(VolleyApiClient(UpdateBasketResponse::class.java))
        val session = AppSession.sessionId.toString()
        // A continuation can be resumed only once, so this flag drops any later callback
        // invocation and a second resume cannot throw IllegalStateException.
        var called = false
        client.patch<UpdateBasketResponse, ErrorModel>(
            ServiceUrls.shopBasketItemUrl(environment, session, origin),
            Gson().toJson(addItemMaster),
            UpdateBasketResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            responseListener
        ) { result, errorModel ->
            if (!called) {
                called = true
                // An error payload with details becomes a normal result carrying the ErrorModel.
                // An error with empty details fails the coroutine with a generic exception, and so
                // does a reply with neither result nor error.
                if (errorModel != null) {
                    if (errorModel.errorDetails.isNotEmpty()) {
                        it.resume(CustomApiResult(null, errorModel))
                    } else {
                        it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (result != null) {
                    it.resume(CustomApiResult(result, null))
                } else {
                    it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
