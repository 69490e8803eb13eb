/*
 * Posts a coupon code to a basket's coupon endpoint and maps the reply into a CustomApiResult. The
 * auth argument is sent as the coupon code in the JSON body. A resource-state header can be added
 * depending on flag and on app-wide state. updateSubscription wraps the call in a Result.
 * sendCouponRequest is public, so calling it directly lets its exceptions propagate. The callback
 * is resolved in the same order as the other services: error with details, error without details,
 * success, then neither.
 */
package app.api2

import app.network.post
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CouponCode
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.SubscriptionSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Posts a coupon code to a basket and wraps the reply in a [CustomApiResult].
 */
class CouponService : SubscriptionSource() {

    override suspend fun updateSubscription(
        flag: Boolean?,
        auth: String,
        id: String,
        listener: ResponseListener
    ): Result<CustomApiResult<out Any>> {
        return try {
            // Both the detail-less error case and the empty-reply case throw from here, and both
            // are caught below.
            val response = sendCouponRequest(flag, auth, id, listener)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun sendCouponRequest(
        flag: Boolean?,
        auth: String,
        id: String,
        listener: ResponseListener
    ): CustomApiResult<out Any> = suspendCoroutine { continuation ->
        val couponCode = CouponCode()
        couponCode.code = auth
        
        val client = VolleyApiClient(AddItemResponse::class.java)
        val retrofitClient = RetrofitApiClient(client)

        // The callback may fire more than once; only the first call resumes.
        var resumed = false

        // No caller-supplied headers are merged here. Only the shared request headers go out, plus
        // the optional resource-state header added below.
        val headers = GlobalFunctions.getRequestHeaders(false)
        // Both null and false enter this branch; only flag == true skips the resource-state
        // header.
        if (flag != true) {
            // Because the test is != true, a null killSwitchModel or a null disable setting still
            // lets the header through. For example, with fromStoreId set and killSwitchModel null,
            // the header is added.
            if (MyApplication.fromStoreId != null &&
                (MyApplication.killSwitchModel?.isAndroidResourceStateChangeDisable != true)
            ) {
                // The header value is the string form of MyApplication.lazyCountryIso.
                headers["x-dw-resource-state"] =
                    MyApplication.lazyCountryIso.toString()
            }
        }

        retrofitClient.post<AddItemResponse, ErrorModel>(
            ServiceUrls.shopCouponsUrl(environment, id),
            Gson().toJson(couponCode),
            AddItemResponse::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { addItemResponse, errorResponse ->

            if (!resumed) {
                // The flag is set first so that any later callback cannot resume the continuation
                // a second time, which would throw.
                resumed = true
                when {
                    errorResponse != null && errorResponse.errorDetails.isNotEmpty() -> {
                        continuation.resume(
                            CustomApiResult(
                                null,
                                errorResponse
                            )
                        )
                    }
                    errorResponse != null -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    // Unlike the basket item service, the AddItemResponse is returned as is,
                    // without being wrapped in another model.
                    addItemResponse != null -> {
                        continuation.resume(
                            CustomApiResult(
                                addItemResponse,
                                null
                            )
                        )
                    }
                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
