/*
 * Adds reward cash to a basket by sending a PATCH to the shopping cart URL for the given ship mode
 * and turning the callback-based network client into a suspend call. addRewardCash wraps
 * postRewardCash in runCatching, so every failure, from a null argument to a missing response,
 * comes back as a failed Result instead of being thrown. postRewardCash adds headers to the
 * caller's map, serializes the request part of the model with Gson and waits for one callback. An
 * error that carries details still counts as a success, with the error placed inside
 * CustomApiResult.
 */
package app.api2

import app.network.patch
import app.api3.RewardCashSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.AddTorridRewardResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddRewardCashRequest : RewardCashSource() {

    override suspend fun addRewardCash(
        isShipFlow: Boolean,
        reqHeaderMap: MutableMap<String, String>,
        model: AddTorridRewardCashModel,
        basketId: String,
        shipMode: String,
        listener: ResponseListener
    ): Result<CustomApiResult<AddTorridRewardResponse>> {
        // Exceptions thrown inside postRewardCash, including those passed to resumeWithException,
        // end up here as Result.failure.
        return runCatching {
            postRewardCash(isShipFlow, reqHeaderMap, model, basketId, shipMode, listener)
        }
    }

    suspend fun postRewardCash(
        isShipFlow: Boolean?,
        reqHeaderMap: MutableMap<String, String>,
        model: AddTorridRewardCashModel?,
        basketId: String?,
        shipMode: String? ,
        listener: ResponseListener
    ): CustomApiResult<AddTorridRewardResponse> = suspendCoroutine { continuation ->

        var isCompleted = false  // Prevents multiple resumptions

        // The caller's own map is changed in place, so the caller sees these added headers after
        // the call.
        reqHeaderMap["Cookie"] = AppSession.sessionCookie
        // The header is added only when isShipFlow is false or null, fromStoreId is set, and the
        // kill switch flag is not true. For example, isShipFlow = false, fromStoreId = "12" and
        // killSwitchModel = null adds the header.
        if (isShipFlow != true && MyApplication.fromStoreId != null
            && MyApplication.killSwitchModel
                ?.isAndroidResourceStateChangeDisable != true
        ) {
            reqHeaderMap["x-dw-resource-state"] = MyApplication.lazyCountryIso.toString()
        }

        // These common headers are added last, so any key they share with Cookie or
        // x-dw-resource-state replaces the value set above.
        reqHeaderMap.putAll(GlobalFunctions.getRequestHeaders(false))

        val retrofitApiClient = RetrofitApiClient(VolleyApiClient(AddTorridRewardResponse::class.java))

        // A null shipMode or model throws here before any request is sent, and addRewardCash
        // returns that as a failure.
        retrofitApiClient.patch<AddTorridRewardResponse, ErrorModel>(
            ServiceUrls.shopCartUrl(getEnvironment(),shipMode!!),
            Gson().toJson(model!!.addRewardsTorridCashTequest),
            AddTorridRewardResponse::class.java,
            ErrorModel::class.java,
            reqHeaderMap,
            listener
        ) { response, error ->
            if (!isCompleted) {
                isCompleted = true // Mark as completed
                // An error with details resolves normally so the caller can show those details. An
                // error without details, or a callback with neither value, resolves as a generic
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
