/*
 * Removes a coupon from a basket with a DELETE request and reports the outcome as a
 * CustomApiResult inside a Result. verifyCode passes its arguments to sendAddItem, which builds
 * headers, may add an x-dw-resource-state header from application-wide state, sends the request to
 * a URL built from basketId and couponId, and suspends until the callback fires. Errors that carry
 * details come back as data. Errors without details and empty replies are thrown, and verifyCode
 * converts them to Result.failure.
 */
package app.api2

import app.network.delete
import app.api3.BaseVerificationService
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

class CartRepository : BaseVerificationService() {

    override suspend fun verifyCode(
        skipResourceState: Boolean?,
        couponId: String,
        basketId: String,
        listener: ResponseListener,
    ): Result<CustomApiResult<AddItemResponse?>> {
        // Exceptions resumed inside sendAddItem surface here and are folded into Result.failure
        // rather than propagating.
        return try {
            val result = sendAddItem(skipResourceState, couponId, basketId, listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun sendAddItem(
        skipResourceState: Boolean?,
        couponId: String,
        basketId: String,
        listener: ResponseListener,
    ): CustomApiResult<AddItemResponse?> = suspendCoroutine { cont ->


        val volleyClient = VolleyApiClient(AddItemResponse::class.java)
        val apiClient = RetrofitApiClient(volleyClient)

        // Stops a repeated callback from resuming the continuation twice, which suspendCoroutine
        // rejects with IllegalStateException.
        var resumed = false
        // Mutated below to add the resource-state header, so this relies on getRequestHeaders
        // returning a mutable map.
        val header = GlobalFunctions.getRequestHeaders(false)
        // Send the resource state only when a kill switch is loaded and does not disable it
        if (skipResourceState != true) {
            val killSwitchModel= MyApplication.killSwitchModel
            if (killSwitchModel!=null &&
                killSwitchModel.isAndroidResourceStateChangeDisable!=true
            ){
                header["x-dw-resource-state"] = MyApplication.resourceState.toString()
            }
        }
        // basketId and couponId go into the URL, and the body argument is null.
        apiClient.delete<AddItemResponse, ErrorModel>(
            ServiceUrls.shopCouponItemUrl(environment,basketId, couponId),
            null,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            header,
            listener
        )
        { result, error ->
            if (resumed) return@delete
            resumed = true

            // For example, an error whose errorDetails is empty throws the generic message, while
            // an error with at least one detail resumes normally with CustomApiResult(null,
            // error).
            if (error != null) {
                if (error.errorDetails.isEmpty()) {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                } else {
                    val customApiResult = CustomApiResult<AddItemResponse?>(null, error)
                    cont.resume(customApiResult)
                }
            } else if (result != null) {
                val customApiResult = CustomApiResult<AddItemResponse?>(result, null)
                cont.resume(customApiResult)
            } else {
                cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
