/*
 * Adds a product to the signed-in customer's wish list and creates the list first when the
 * customer has none. fetchWallet drives the sequence: fetchWishlist reads the customer's lists,
 * createWishlist makes a private one if the count is zero, and postAddToWishlistItem posts the
 * product to the chosen list id. Each network call becomes a suspend function through
 * suspendCoroutine, with a one-shot flag around the client callback. All three calls read the
 * customer id from AppSession, so it must be set before fetchWallet runs.
 */
package app.api2

import app.network.post
import app.api3.WalletSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemsToWishlistResponse
import com.elvatix.torrid.model.AddToWishlistResponseModel
import com.elvatix.torrid.model.AddTtemsToWishlistRequestForSFCC
import com.elvatix.torrid.model.CreateWishlistRequestForSFCC
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WishlistRepository() : WalletSource() {
    /**
     * Posts a single product entry (quantity 1, priority 1, public) to the list identified by
     * wishlistId. An error body with details is returned as a value, and other failures are
     * thrown.
     */
    private suspend fun postAddToWishlistItem(prodid:String?,wishlistId: String?,responseListener: ResponseListener?) :CustomApiResult<AddToWishlistResponseModel>{
        return suspendCoroutine { continuation ->
            val item: AddTtemsToWishlistRequestForSFCC = AddTtemsToWishlistRequestForSFCC()
            item.product_id = prodid.orEmpty()
            item.type = "product"
            item.priority = 1
            item.quantity = 1
            item.public = true

            // The customer id and the list id both go into the item URL built by
            // productListItemsUrl.
            val mCustomerId = AppSession.customerId.orEmpty()

            val vlyService: VolleyApiClient<*> = VolleyApiClient<Any?>(AddToWishlistResponseModel::class.java)
            val apiService = RetrofitApiClient(vlyService)

            //API call
            var mtemplock = false

            apiService.post<AddToWishlistResponseModel, ErrorModel>(
                ServiceUrls.productListItemsUrl(wishlistId, mCustomerId, environment),
                Gson().toJson(item),
                AddToWishlistResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                responseListener,
                fun(response: AddToWishlistResponseModel?, failResp: ErrorModel?) {
                    // only the first callback resumes the continuation
                    if (!mtemplock) {
                        // The flag is flipped before resuming so that a repeated callback cannot
                        // resume the continuation twice, which would throw.
                        mtemplock = true
                        if (failResp != null) {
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

    /**
     * The incoming id is passed to all three steps and becomes product_id in the posted item.
     */
    override suspend fun fetchWallet(withDefaultshipaddId: String, responseListener: ResponseListener): Result<CustomApiResult<AddToWishlistResponseModel>> {
        return runCatching {
            val  resp = fetchWishlist(withDefaultshipaddId,responseListener)
            var postResp : CustomApiResult<AddToWishlistResponseModel>
            // Example: a customer with no lists (count 0) gets one created, and the product is
            // added to its id. With two lists, the product goes to the first list returned.
            if(resp.count ==0){
                // no wishlist yet: create one, then add the item to it
                val wishlistResp = createWishlist(withDefaultshipaddId,responseListener)
                postResp = postAddToWishlistItem(withDefaultshipaddId,wishlistResp.id,responseListener)
            }else{
                // The element is read as CustomerProductListItem; if that fails, runCatching
                // turns it into a failed Result.
                val wishlistId = resp.data.get(0).id
                postResp = postAddToWishlistItem(withDefaultshipaddId,wishlistId,responseListener)
            }
            // Any exception from the three calls, including an ErrorModel thrown by fetchWishlist
            // or createWishlist, ends up as a failed Result.
            postResp
        }
    }

    /**
     * Creates a private wish_list for the current customer and returns the server's response,
     * whose id fetchWallet uses next.
     */
    suspend fun createWishlist(prodid:String?,responseListener: ResponseListener?):AddItemsToWishlistResponse{
        return suspendCoroutine { continuation ->

            val item: CreateWishlistRequestForSFCC = CreateWishlistRequestForSFCC()
            item.type = "wish_list"
            item.name = "OurProductList"
            item.description = "our productlist"
            item.public = false

            val mCustomerId = AppSession.customerId.orEmpty()
            // The request is sent only when a customer id is present, and the list URL is keyed by
            // that id.
            if(mCustomerId.isNotBlank()) {
                val vlyService: VolleyApiClient<*> =
                    VolleyApiClient<Any?>(AddItemsToWishlistResponse::class.java)
                val apiService = RetrofitApiClient(vlyService)

                //API call
                var mtemplock = false

                apiService.post<AddItemsToWishlistResponse, ErrorModel>(
                    ServiceUrls
                        .productListsUrl(mCustomerId, environment),
                    Gson().toJson(item),
                    AddItemsToWishlistResponse::class.java,
                    ErrorModel::class.java,
                    GlobalFunctions.getRequestHeaders(false),
                    responseListener,
                    fun(response: AddItemsToWishlistResponse?, failResp: ErrorModel?) {

                        // only the first callback resumes the continuation
                        if (!mtemplock) {
                            mtemplock = true
                            // Unlike in postAddToWishlistItem, an error body here is thrown as the
                            // exception itself, which requires ErrorModel to be a Throwable.
                            if (failResp != null) {
                                continuation.resumeWithException(failResp)
                            } else {
                                if (response != null) {
                                    continuation.resume(response)
                                } else {
                                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Reads every product list of the current customer with a GET and an empty query map.
     * fetchWallet checks its count and its first entry.
     */
    suspend fun fetchWishlist(prodid:String?,responseListener: ResponseListener?):GetCustomerWishlistResponse{
return suspendCoroutine { continuation ->
        val mCustomerId = AppSession.customerId.orEmpty()
        if(mCustomerId.isNotBlank()) {
            val vlyService: VolleyApiClient<*> = VolleyApiClient<Any?>(GetCustomerWishlistResponse::class.java)
            val apiService = RetrofitApiClient(vlyService)

            //API call
            var mtemplock = false

            apiService.get2(
                ServiceUrls.productListsUrl(mCustomerId, environment),
                mapOf<String, String>(),
                GetCustomerWishlistResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                responseListener,
                fun(response: GetCustomerWishlistResponse?, failResp: ErrorModel?) {

                    // only the first callback resumes the continuation
                    if (!mtemplock) {
                        mtemplock = true
                        if (failResp != null) {
                            // An error body is thrown directly, so fetchWallet's runCatching
                            // reports it as the failure cause.
                            continuation.resumeWithException(failResp)
                        } else {
                            if (response != null) {
                                continuation.resume(response)
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                    }

                })

        } else {
            // Without a customer id, no request is made and the call fails at once with the
            // generic exception.
            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
        }

    }
}
