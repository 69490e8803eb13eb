/*
 * Loads a banner slot named by the caller and returns it as CustomApiResult<GlobalBannerModel>
 * inside a Result. fetchSizeGuide, the BaseSizeGuideService override, passes sizeGuideUrl to
 * fetchGlobalBanner. That method builds the address with renderSlotUrl and suspends on the
 * callback-based get2. The flow matches the cart-top banner request, except that the slot argument
 * comes in as a parameter instead of being fixed.
 */
package app.api2

import app.api3.BaseSizeGuideService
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

class GlobalBannerRequest : BaseSizeGuideService() {

    override suspend fun fetchSizeGuide(
        listener: ResponseListener,
        sizeGuideUrl: String,
    ): Result<CustomApiResult<GlobalBannerModel>> = try {
        // A thrown exception, such as the generic one raised when neither i nor j arrives, is
        // returned as Result.failure.
        val body = fetchGlobalBanner(listener, sizeGuideUrl)
        Result.success(body)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /*
    * This is the suspend block to get the global banner list resource
    * */

    private suspend fun fetchGlobalBanner(
        listener: ResponseListener,
        sizeGuideUrl: String?,
    ): CustomApiResult<GlobalBannerModel> =
        suspendCoroutine { cont ->
            var resumed = false
            val params: MutableMap<String, String> = HashMap()
            RetrofitApiClient(VolleyApiClient(GlobalBannerResponseModel::class.java)).get2<GlobalBannerResponseModel, ErrorModel>(
                ServiceUrls.renderSlotUrl(environment, sizeGuideUrl),
                emptyMap(),
                GlobalBannerResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(true),
                listener
            ) { i, j ->
                if (!resumed) {
                    resumed = true
                    when {
                        // j wins over i here as well. j reaches the caller inside CustomApiResult
                        // only when errorDetails is non-empty; otherwise the call fails with the
                        // generic exception.
                        j != null -> if (j.errorDetails.isNotEmpty()) {
                            cont.resume(
                                CustomApiResult(
                                    null, j
                                )
                            )
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                        // A non-null i is wrapped as GlobalBannerModel, with the error field left
                        // null.
                        i != null -> cont.resume(
                            CustomApiResult(
                                GlobalBannerModel(i), null
                            )
                        )
                        else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }


}
