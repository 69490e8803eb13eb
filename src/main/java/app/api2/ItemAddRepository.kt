/*
 * Patches a basket with a resource-state payload and returns the reply as a suspending call
 * wrapped in a Result. updateResourceState wraps postAddItem in runCatching. postAddItem builds
 * the cookie and request headers, serializes the payload, may add a delivery type field, sends the
 * PATCH and suspends until the callback first fires. The client is typed for AddItemResponse, and
 * a successful body is wrapped in BasketsPatchResponse before it is returned.
 */
package app.api2

import app.network.patch
import app.api3.ResourceStateSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ResourceStates
import com.elvatix.torrid.utils.GlobalFunctions
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ItemAddRepository : ResourceStateSource() {

    override suspend fun updateResourceState(
        basketId: String,
        resourceStatesPayload: ResourceStates,
        siteId: String,
        globalEDeliveryType: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<BasketsPatchResponse?>?> {
        return runCatching { postAddItem(basketId, resourceStatesPayload, siteId, globalEDeliveryType, responseListener) }
    }

    /**
     * This method is public and is not wrapped in runCatching, so a direct caller gets thrown
     * exceptions rather than a failed Result.
     */
    suspend fun postAddItem(
        basketId: String?,
        resourceStatesPayload: ResourceStates?,
        siteId: String?,
        globalEDeliveryType: String?,
        responseListener: ResponseListener?
    ): CustomApiResult<BasketsPatchResponse?>? = suspendCoroutine {
        val client = RetrofitApiClient(VolleyApiClient(AddItemResponse::class.java))
        var isCalled = false
        // The cookie is added before the shared headers, so if those headers also have a cookie
        // key, putAll replaces the session cookie.
        val headers = HashMap<String, String>()
        headers["cookie"] = AppSession.sessionCookie
        headers.putAll(GlobalFunctions.getRequestHeaders(false))

        var patchItem = Gson().toJson(resourceStatesPayload)
        // The field is added only when the kill switch flag is true, the country is CA and the
        // type is non-empty. The !! is reached only after the first two checks pass, so a null
        // type throws only then. For example, a payload {"x":1} with type "T" becomes
        // {"x":1,"c_globaleDeliveryType":"T"}.
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode == "CA" && globalEDeliveryType!!.isNotEmpty()) {
            val jsonObjeBasket = JSONObject(patchItem)
            jsonObjeBasket.put("c_globaleDeliveryType", globalEDeliveryType)
            patchItem = jsonObjeBasket.toString()
        }

        client.patch<AddItemResponse, ErrorModel>(
            ServiceUrls.basketLoadUrl(environment, basketId, siteId),
            patchItem,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { result, errorModel ->
            if (!isCalled) {
                isCalled = true
                if (errorModel != null) {
                    if (errorModel.errorDetails.isNotEmpty()) {
                        it.resume(CustomApiResult(null, errorModel))
                    } else {
                        it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (result != null) {
                    it.resume(CustomApiResult(BasketsPatchResponse(result), null))
                } else {
                    it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
