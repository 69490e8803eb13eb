/*
 * Changes one item in the current basket with a patch request and waits for the reply as a
 * suspending call. updateNotifications passes the cart body and bagItemId to requestUpdateCart,
 * which suspends until UpdateCartCallback resumes it. Any exception thrown on resume becomes
 * Result.failure, and an error reply with details comes back as a success holding the error and a
 * null model.
 */
package app.api

import app.network.patch
import app.api3.NotificationSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.UpdateCartModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref.BooleanRef

class UpdateCartRepository(): NotificationSource() {

    /**
     * cart is sent as the raw string body with no further serialisation, unlike the address
     * repository, which serialises its model with Gson.
     */
    override suspend fun updateNotifications(
        currentModel: Boolean,
        cart: String,
        bagItemId: String, listener: ResponseListener
    ): Result<CustomApiResult<UpdateCartModel>> {
        return try {
            Result.success(requestUpdateCart(cart, bagItemId, listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    /**
     * The patch request is sent with cart as its body, and the basket id is read from AppSession
     * at call time rather than passed in.
     */
    suspend fun requestUpdateCart(cart: String,
                                  bagItemId: String,
                                  listener: ResponseListener
    ) =
        suspendCoroutine<CustomApiResult<UpdateCartModel>> { coroutine ->

            val cartId=AppSession.basketId.toString()
            val apiClient = VolleyApiClient<UpdateCartModel>(UpdateCartModel::class.java)
            val delegatingRequestService = DelegatingRequestService(apiClient)
            // This flag is shared with the callback so that only the first invocation resumes the
            // continuation, because resuming the same continuation again would throw
            // IllegalStateException.
            val completed = BooleanRef()
            // The URL combines environment, the session's basket id and bagItemId, so the basket
            // id must be set in AppSession before this is called.
            delegatingRequestService.patch<UpdateCartModel, ErrorModel>(
                ServiceUrls.updateBasketItemUrl(environment,cartId,bagItemId),
                cart,
                UpdateCartModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener,
                UpdateCartCallback(completed, coroutine)
            )

        }

    private class UpdateCartCallback(
        private val completed: BooleanRef,
        private val coroutine: Continuation<CustomApiResult<UpdateCartModel>>
    ) :
        Function2<UpdateCartModel?, ErrorModel?, Unit> {
        override operator fun invoke(subscriptionResponse: UpdateCartModel?, error: ErrorModel?) {
            if (!completed.element) {
                completed.element = true
                // For example, an error with one detail entry resumes with CustomApiResult(null,
                // error). An error with no details resumes with the generic exception and reaches
                // the caller as Result.failure.
                if (error != null) {
                    if (error.errorDetails.isNotEmpty())
                        coroutine.resumeWith(Result.success(CustomApiResult(null, error)))
                    else
                        coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                } else if (subscriptionResponse != null)
                    // This branch is reached only when no error was given. A null reply with no
                    // error also ends in the generic failure.
                    coroutine.resumeWith(
                        Result.success(
                            CustomApiResult(
                                subscriptionResponse,
                                null
                            )
                        )
                    )
                else
                    coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }


}
