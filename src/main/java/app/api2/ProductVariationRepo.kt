/*
 * Loads donation product variations and returns them as a DonationModel through a suspending call.
 * fetchProductVariation issues a GET with no parameters and the shared request headers, then
 * suspends until ProductVariationCallback resumes it. The callback receives the raw
 * GetProductVariationResponse and wraps it in DonationModel before resuming. fetchBag, the
 * BaseBagService override, converts any thrown exception into Result.failure.
 */
package app.api2

import app.api3.BaseBagService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DonationModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetProductVariationResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProductVariationRepo(): BaseBagService() {

    private suspend fun fetchProductVariation(listener: ResponseListener): CustomApiResult<DonationModel> =
        suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(GetProductVariationResponse::class.java)
            // Here the parsed response type differs from the returned type:
            // GetProductVariationResponse is deserialized, and the callback converts it into
            // DonationModel.
            RetrofitApiClient(volleyApiClient).get2(
                ServiceUrls.shopDonationVariationsUrl(getEnvironment()),
                emptyMap<String, String>(),
                GetProductVariationResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(offLine = false),
                listener,
                ProductVariationCallback(continuation)
            )
        }

    override suspend fun fetchBag(listener: ResponseListener): Result<CustomApiResult<DonationModel>> =
        try {
            // An exception resumed by the callback is rethrown by this call and caught below.
            Result.success(fetchProductVariation(listener))
        } catch (exception: Throwable) {
            Result.failure(exception)
        }

    class ProductVariationCallback(
        private val continuation: Continuation<CustomApiResult<DonationModel>>
    ) : (GetProductVariationResponse?,ErrorModel?) -> Unit {
        /**
         * Prevents a second resume of the continuation, which would throw.
         */
        private var invoked = false
        override fun invoke(model: GetProductVariationResponse?, error: ErrorModel?) {
            if (!invoked) {
                invoked = true
                if (error != null) {
                    if (!error.errorDetails.isEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (model != null) {
                    // Only a successful response is converted, while error results come back as
                    // CustomApiResult(null, error) with no DonationModel.
                    continuation.resume(CustomApiResult(DonationModel(model), null))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
