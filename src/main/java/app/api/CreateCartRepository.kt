/*
 * Creates a cart by sending a put request with no body and turns the callback-based reply into a
 * suspending call. refreshToken calls requestCreateCart, which suspends until CreateCartCallback
 * resumes it. Any exception thrown at the suspension point, including a failure the callback
 * resumes with, comes back to the caller as Result.failure.
 */
package app.api

import app.network.put
import app.api3.BaseLoginService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CreateCartModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref.BooleanRef

class CreateCartRepository():BaseLoginService() {

    /**
     * An error reply that carries details comes back as a success holding a null model and the
     * error, so callers must check both fields of CustomApiResult. An error with empty details
     * becomes a failure instead.
     */
    override suspend fun refreshToken(listener: ResponseListener): Result<CustomApiResult<CreateCartModel>> {
        return try {
            Result.success(requestCreateCart(listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    suspend fun requestCreateCart(  listener: ResponseListener)=
        suspendCoroutine<CustomApiResult<CreateCartModel>> { coroutine ->

            val apiClient = VolleyApiClient<CreateCartModel>(CreateCartModel::class.java)
            val delegatingRequestService = DelegatingRequestService(apiClient)
            // This flag is shared with the callback so that only its first invocation resumes the
            // continuation, because resuming the same continuation a second time would throw.
            val completed = BooleanRef()
            // The headers come from GlobalFunctions and the URL is built from environment, while
            // the listener is passed through unchanged.
            delegatingRequestService.put<CreateCartModel, ErrorModel>(ServiceUrls.createBagUrl(environment),null,CreateCartModel::class.java,ErrorModel::class.java, GlobalFunctions.getRequestHeaders(),listener, CreateCartCallback(completed, coroutine))
        }

    private class CreateCartCallback(
        private val completed: BooleanRef,
        private val coroutine: Continuation<CustomApiResult<CreateCartModel>>
    ) :
        Function2<CreateCartModel?, ErrorModel?, Unit> {
        override operator fun invoke(
            subscriptionResponse: CreateCartModel?,
            error: ErrorModel?
        ) {
            if (!completed.element) {
                completed.element = true
                if (error != null) {
                    if (error.errorDetails.isNotEmpty())
                        coroutine.resumeWith(Result.success(CustomApiResult(null, error)))
                    else
                        coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                } else if (subscriptionResponse != null)
                    // This branch is reached only when no error model was given. A null response
                    // with no error falls through to the generic failure below.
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
