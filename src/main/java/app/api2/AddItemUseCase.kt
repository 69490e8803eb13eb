/*
 * Removes an item from the shop basket with a DELETE request and returns the outcome to coroutine
 * callers. applyCoupon wraps postAddItem in runCatching and passes its address id as the shipment
 * id and its coupon code as the item id. postAddItem suspends until the network client's callback
 * fires. An error body that carries details comes back as a result value, and every other failure
 * is thrown as an exception.
 */
package app.api2

import app.network.delete
import app.api3.BaseCouponService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemUseCase() : BaseCouponService() {
    override suspend fun applyCoupon(skipResourceState: Boolean,withDefaultshipaddId: String, couponCode: String, responseListener: ResponseListener): Result<CustomApiResult<AddItemResponse>> {
        // Exceptions from postAddItem, including the generic ones raised for empty responses, come
        // back as a failed Result instead of propagating to the caller.
        return runCatching { postAddItem(skipResourceState,withDefaultshipaddId,couponCode,responseListener) }
    }
    suspend fun postAddItem(skipResourceState: Boolean?, shipmentId: String?, itemId: String?, reqListener: ResponseListener?): CustomApiResult<AddItemResponse> {

        return suspendCoroutine { continuation ->

            val vlyService: VolleyApiClient<*> =
                VolleyApiClient<AddItemResponse>(
                    AddItemResponse::class.java
                )
            val apiService =
                RetrofitApiClient(vlyService)

            //API call
            var mtemplock = false

            val headers = GlobalFunctions.getRequestHeaders(false)
            // The resource-state header is added only when the caller did not ask to skip it (null
            // counts as not skipping), a store id is set, and the kill switch does not disable it.
            if (skipResourceState != true && MyApplication.fromStoreId != null && MyApplication.killSwitchModel?.isAndroidResourceStateChangeDisable != true) {
                headers["x-dw-resource-state"] =MyApplication.lazyCountryIso.toString()
            }

            //Request APi
            apiService.delete<AddItemResponse, ErrorModel>(
                ServiceUrls
                    .shopBasketItemUrl(environment, itemId, shipmentId),
                "",
                AddItemResponse::class.java,
                ErrorModel::class.java,
                headers,
                reqListener,
                fun(response: AddItemResponse?, failResp: ErrorModel?) {

                    // only the first callback resumes the continuation
                    if (!mtemplock) {
                        // The flag is set before resuming because resuming the same continuation a
                        // second time throws IllegalStateException.
                        mtemplock = true
                        if (failResp != null) {
                            // An error body with details is returned as a normal value with a null
                            // response, so callers can read the details. One without details
                            // becomes an exception instead.
                            if (failResp.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(null, failResp))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } else {
                            if (response != null) {
                                continuation.resume(CustomApiResult(response, null))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                    }

                })
        }

    }

}
