/*
 * Sends a put request with no body to the preferences URL, identifying the customer through a
 * request header, and returns the reply as a suspending call. subscribe wraps requestKeys, which
 * picks the customer id, builds the headers and suspends until KeysCallback resumes it. A thrown
 * exception or a failure resume comes back as Result.failure, while an error reply with details
 * comes back as a success holding only the error.
 */
package app.api

import app.network.put
import app.api3.BaseSubscriptionService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.KeysResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref.BooleanRef

class KeysRepository() : BaseSubscriptionService() {
    override suspend fun subscribe(
        customerId: String?,
        listener: ResponseListener
    ) : Result<CustomApiResult<KeysResponseModel>> {
        return try {
            Result.success(requestKeys(customerId,listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    suspend fun requestKeys(customerId: String?,
                                    listener: ResponseListener
    ) =
        suspendCoroutine<CustomApiResult<KeysResponseModel>> { coroutine ->
            val map = GlobalFunctions.getRequestHeaders()
            // The id passed in takes priority, and the session id is used only when the argument
            // is null or empty. For example, subscribe("42", l) sends 42 even if the session holds
            // another id.
            if(!customerId.isNullOrEmpty()){
                map["x-nga-customer-id"]=customerId
            }else{
                // With no customer id passed in and an empty session id, this resumes with a
                // failure without sending a request.
                if(AppSession.customerId==""){
                    coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    // Returning here leaves the continuation already resumed with the failure, so
                    // no request is made and no callback is created.
                    return@suspendCoroutine
                }
                map["x-nga-customer-id"]=AppSession.customerId.orEmpty()
            }

            val apiClient = VolleyApiClient(KeysResponseModel::class.java)
            val delegatingRequestService = DelegatingRequestService(apiClient)
            // This flag guards the continuation so that every callback invocation after the first
            // resume is ignored.
            val completed = BooleanRef()
            delegatingRequestService.put<KeysResponseModel, ErrorModel>( ServiceUrls.preferencesUrl(
                environment
            ),null,KeysResponseModel::class.java,ErrorModel::class.java,
                map,listener,KeysCallback(completed, coroutine))


        }

    private class KeysCallback(
        private val completed: BooleanRef,
        private val coroutine: Continuation<CustomApiResult<KeysResponseModel>>
    ) :
        Function2<KeysResponseModel?, ErrorModel?, Unit> {
        override operator fun invoke(
            subscriptionResponse: KeysResponseModel?,
            error: ErrorModel?
        ) {
            if (!completed.element) {
                completed.element = true
                // An error with an empty errorDetails list is treated like a missing reply and
                // becomes the generic failure.
                if (error != null) {
                    if (error.errorDetails.isNotEmpty())
                        coroutine.resumeWith(Result.success(CustomApiResult(null, error)))
                    else
                        coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                } else if (subscriptionResponse != null)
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
