/*
 * Submits a contact-us form by serializing the attribute map to JSON and sending it with a PUT
 * request, then suspends until the callback answers. search wraps requestContactUs in runCatching,
 * so a server error or the fallback exception becomes a failed Result rather than being thrown to
 * the caller.
 */
package app.api

import app.network.put
import app.api3.BaseSearchService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.ContactUsModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ContactUsApi: BaseSearchService() {

    override suspend fun search(
        filters: MutableMap<String, String>,
        dynamicAttributes: Map<String, String>,
        listener: ResponseListener
    ): Result<ContactUsModel> =
        runCatching { requestContactUs(filters,dynamicAttributes, listener) }

    suspend fun requestContactUs(
        filters: MutableMap<String, String>,
        dynamicAttributes: Map<String, String>,
        listener: ResponseListener?
    ): ContactUsModel {
      return suspendCoroutine { continuation ->
           val params = HashMap<String, String>()
           val headers = GlobalFunctions.getRequestHeaders()
            // Content-Type is set to JSON on the map returned by getRequestHeaders, and put
            // replaces any Content-Type value it already held.
            headers.put("Content-Type", "application/json")
            val apiService= DelegatingRequestService(VolleyApiClient(ContactUsModel::class.java))
            // Only dynamicAttributes form the body, so a map with one entry becomes a JSON object
            // with one property.
            val json = Gson().toJson(dynamicAttributes)

            // Resume only on the first callback.
            var isResumed = false
            apiService.put<ContactUsModel, ErrorModel>(ServiceUrls.contactUsUrl(environment),json,ContactUsModel::class.java, ErrorModel::class.java,headers,listener){
                response,error->
                if(!isResumed){
                    // The flag is set before resuming so that any later callback is ignored,
                    // because a continuation rejects a second resume.
                    isResumed = true
                    when{
                        // Here the ErrorModel itself is thrown, so its details reach the caller
                        // only inside the failed Result.
                        error != null -> continuation.resumeWithException(error)
                        response != null -> continuation.resume(response)
                        else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
