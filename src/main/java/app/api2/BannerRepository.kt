/*
 * Requests the banner for a fixed slot and returns it from the logout override by turning the
 * client's callback into a suspending call. A RetrofitApiClient over a VolleyApiClient performs
 * the GET. The callback yields a CustomApiResult holding either a GlobalBannerModel or an
 * ErrorModel, and runCatching turns any thrown error into a failed Result.
 */
package app.api2

import app.network.get
import app.api3.LogoutSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GlobalBannerModel
import com.elvatix.torrid.model.GlobalBannerResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BannerRepository : LogoutSource() {
    override suspend fun logout(listener: ResponseListener) = runCatching {
        suspendCoroutine {
            val headers = HashMap<String, String>()
            val client = RetrofitApiClient(
                VolleyApiClient(
                    GlobalBannerResponseModel::class.java
                ))
            // The slot name is a constant, so every call asks for the same banner whatever
            // listener is passed in.
            val api = ServiceUrls.renderSlotUrl(environment, "ngaconnect-cart-foundation-banner")
            // the continuation is resumed only once
            var isResumed = false
            client.get<GlobalBannerResponseModel, ErrorModel>(
                api,
                headers,
                GlobalBannerResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(true),
                listener
            ){
                             model,
                             errorModel,
                         ->
                if (!isResumed) {
                    isResumed = true
                    // The error is checked before the model, so a reply that carries both counts
                    // as an error. An ErrorModel with details comes back as a normal result. One
                    // with empty details, or a reply with neither, ends as a failed Result with
                    // the generic message.
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {

                           it.resume(CustomApiResult(apiResponse = null, error = errorModel))
                        } else {

                            it.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    } else if (model != null) {
                        val result = CustomApiResult(apiResponse = GlobalBannerModel(model), error = null)
                        it.resume(result)
                    } else {

                        it.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
    }
}
