/*
 * Loads a CustomerProfileModel by id with a single GET request and returns it through the
 * updateWishlistItem override of BaseWishlistService. updateWishlistItem passes the id and
 * listener to requestCustomerProfile inside runCatching, so exceptions become a failed Result.
 * requestCustomerProfile suspends until the Volley callback runs. It builds the URL from the
 * inherited environment and the id, and sends the shared request headers unchanged.
 */
package app.api

import app.api3.BaseWishlistService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GiftingTCModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerProfileApi : BaseWishlistService() {
    override suspend fun updateWishlistItem(
        id: String,
        damaged: Boolean,
        isShare: Boolean,
        listener: ResponseListener
    ): kotlin.Result<CustomApiResult<CustomerProfileModel>> =
        runCatching<CustomApiResult<CustomerProfileModel>> {
            // A "Something went wrong" exception resumed by the callback becomes Result.failure
            // here. A server error that has details becomes Result.success, so callers must also
            // check the error field of the CustomApiResult.
            requestCustomerProfile(id, listener)
        }

    override suspend fun fetchWishlist(listener: ResponseListener): Result<CustomApiResult<CustomerProfileModel>> {
        TODO("Not yet implemented")
    }

    override suspend fun submitGiftingTerms(
        model: GiftingTCModel,
        listener: ResponseListener
    ): Result<CustomApiResult<CustomerProfileModel>> {
        TODO("Not yet implemented")
    }

    override suspend fun removeWishlistItem(
        itemCode: String,
        listener: ResponseListener
    ): Result<CustomApiResult<CustomerProfileModel>> {
        TODO("Not yet implemented")
    }

    suspend fun requestCustomerProfile(
        id: String,
        listener: ResponseListener
    ): CustomApiResult<CustomerProfileModel> {
        return suspendCoroutine { continuation ->
            val client = VolleyApiClient<CustomerProfileModel>(CustomerProfileModel::class.java)
            val service = DelegatingRequestService(client)

            val apiUrl = ServiceUrls.profileUrl(environment, id)
            val model = CustomerProfileModel::class.java
            val errorModel = ErrorModel::class.java

            // This guards the continuation, because resuming it a second time would throw
            // IllegalStateException.
            var alreadyResumed = false // flag to prevent duplicate resumes

            service.get(
                apiUrl,
                null,
                model,
                errorModel,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { result, error ->
                if (alreadyResumed) return@get
                alreadyResumed = true

                // For example, an ErrorModel whose errorDetails has one entry is returned as data
                // with a null model. The same ErrorModel with an empty errorDetails is turned into
                // an exception instead.
                if (error != null) {
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    // A null result with no error is also treated as a failure, so a successful
                    // CustomApiResult from this method always carries a non-null model.
                    result?.let {
                        continuation.resume(CustomApiResult(it, null))
                    }
                        ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
