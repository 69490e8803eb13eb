/*
 * Adds one product to the signed-in customer's wishlist by sending a PUT with a JSON request body,
 * then turns the callback answer into a suspending result. fetchWallet passes its bagId through as
 * the product id and wraps the outcome in a Result so thrown exceptions become failures.
 * addToWishlist builds the request, suspends until the callback fires, and resumes once with
 * either the success model or a detailed error model.
 */
package app.api

import app.network.put
import app.api3.WalletSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddToWishlistRequest
import com.elvatix.torrid.model.AddToWishlistResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WishlistAdder : WalletSource() {
    override suspend fun fetchWallet(bagId: String, listener: ResponseListener): Result<CustomApiResult<AddToWishlistResponseModel>> {
        return try {
            // The bagId parameter is used directly as the product id sent to the wishlist.
            val bag = addToWishlist(bagId, "",listener)
            Result.success(bag)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    suspend fun addToWishlist(productId: String, value2: String, listener: ResponseListener): CustomApiResult<AddToWishlistResponseModel> =
        suspendCoroutine { cont ->
            // Guards against the callback resuming the continuation more than once
            var settled = false
            val request = AddToWishlistRequest()
            request.addItemsToWishlistRequest.product_id = productId
            // Each request built here is tagged with type "product" and carries only the given
            // product id.
            request.addItemsToWishlistRequest.type = "product"
            // The wishlist URL is keyed by the session customer number, passed before environment,
            // whereas the basket and stores URLs take environment first.
            val cust = AppSession.customerNo
            DelegatingRequestService(VolleyApiClient(AddToWishlistResponseModel::class.java)).put<AddToWishlistResponseModel, ErrorModel>(
                ServiceUrls.accountWishlistUrl(cust, environment),
                Gson().toJson(request),
                AddToWishlistResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { success, failure ->
                if (settled) return@put
                settled = true
                if (failure != null) {
                    if (failure.errorDetails.isNotEmpty()) {
                        cont.resume(CustomApiResult(null, failure))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (success != null) {
                    cont.resume(CustomApiResult(success, null))
                } else {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }

}
