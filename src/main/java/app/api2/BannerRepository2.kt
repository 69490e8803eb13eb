/*
 * Fetches the content of one fixed render slot, the cart middle banner, and returns it as a
 * CustomApiResult inside a Result. clearCart delegates to requestBanner, which sends a GET with an
 * empty parameter map and headers from getRequestHeaders(true), then suspends until the client's
 * callback replies. There are three outcomes: a banner model wrapping the response, a
 * CustomApiResult carrying the server's ErrorModel when that error lists details, or a generic
 * exception that clearCart turns into Result.failure.
 */
package app.api2

import app.api3.BaseCartClearService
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

class BannerRepository2 : BaseCartClearService() {

    override suspend fun clearCart(listener: ResponseListener): Result<CustomApiResult<GlobalBannerModel?>> {
        return try {
            val result = requestBanner(listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun requestBanner(listener: ResponseListener): CustomApiResult<GlobalBannerModel?> =
        suspendCoroutine { cont ->

            val params = HashMap<String, String>()
            val volleyClient = VolleyApiClient(GlobalBannerResponseModel::class.java)
            val apiClient = RetrofitApiClient(volleyClient)
            // The slot identifier is hard-coded, so this class only ever requests that one banner
            // slot.
            val url = ServiceUrls.renderSlotUrl(
                environment,
                "ngaconnect-cart-middle-banner"
            )
            // Set on the first callback so that any later invocation returns early instead of
            // resuming the continuation a second time.
            var resumed = false
            apiClient.get2<GlobalBannerResponseModel, ErrorModel>(
                url,
                params,
                GlobalBannerResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(true),
                listener
            ) { result, error ->
                if (resumed) return@get2
                resumed = true

                if (error != null) {
                    // An error with no details is treated like a transport failure and thrown; one
                    // with details is handed back as data so the caller can read them.
                    if (error.errorDetails.isEmpty()) {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    } else {
                        val customApiResult = CustomApiResult<GlobalBannerModel?>(null, error)
                        cont.resume(customApiResult)
                    }
                } else if (result != null) {
                    // The raw response is wrapped in GlobalBannerModel before it goes into the
                    // success slot.
                    val customApiResult = CustomApiResult<GlobalBannerModel?>(GlobalBannerModel(result), null)
                    cont.resume(customApiResult)
                } else {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
}
