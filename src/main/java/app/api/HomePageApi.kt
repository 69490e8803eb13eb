/*
 * Fetches a HomePageResponseModel for an email id with a single GET request and returns it through
 * the login override of AuthSource. login hands its arguments to requestHomePage inside
 * runCatching, so exceptions resumed from the callback arrive as a failed Result. requestHomePage
 * suspends until the Volley callback runs. It builds the URL from the inherited environment and
 * the email id, and sends the shared request headers.
 */
package app.api

import app.api3.AuthSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.HomePageResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HomePageApi:AuthSource() {
    override suspend fun login(
        body: MutableMap<String, String>,
        emailId: String,
        extra: String,
        listener: ResponseListener
    ): kotlin.Result<CustomApiResult<HomePageResponseModel>> =
        runCatching<CustomApiResult<HomePageResponseModel>> {
            // A MutableMap<String, String> can be passed where Map<String, Any?> is expected
            // because Map is covariant in its value type.
            requestHomePage(body, emailId, extra, listener)
        }


    override suspend fun register(
        body: MutableMap<String, String>,
        emailId: String,
        extra: String,
        listener: ResponseListener
    ): kotlin.Result<CustomApiResult<HomePageResponseModel>> {
        TODO("Provide the return value")
    }

    suspend fun requestHomePage(
        body: Map<String, Any?>,
        emailId: String,
        extra: String,
        listener: ResponseListener
    ): CustomApiResult<HomePageResponseModel> {
        return suspendCoroutine { continuation ->
            val client = VolleyApiClient<HomePageResponseModel>(HomePageResponseModel::class.java)
            val service = DelegatingRequestService(client)

            val apiUrl = ServiceUrls.homePageUrl(environment, emailId)
            val model = HomePageResponseModel::class.java
            val errorModel = ErrorModel::class.java

            // Resuming the continuation twice would throw IllegalStateException, so a repeat
            // callback is ignored.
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

                // Errors that carry details come back as a normal CustomApiResult with a null
                // model. Errors with an empty errorDetails, and a missing result, become
                // exceptions.
                if (error != null) {
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    result?.let {
                        continuation.resume(CustomApiResult(it, null))
                    } ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
