/*
 * Posts a contact-us request and returns its ContactUsModel in a Result. search delegates to
 * fetchContactUs, which merges headers into the caller's map, sends the post and suspends until
 * the callback answers; any thrown error becomes Result.failure.
 */
package app.api2

import app.network.post
import app.api3.BaseSearchService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.ContactUsModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ContactUsRequest : BaseSearchService() {

    override suspend fun search(
        searchKey: MutableMap<String, String>,
        hashMap: Map<String, String>,
        listener: ResponseListener
    ): Result<ContactUsModel> = try {
        val body = fetchContactUs(searchKey, hashMap,listener)
        Result.success(body)
    } catch (e: Throwable) {
        Result.failure(e)
    }


    private suspend fun fetchContactUs(
        searchKey: MutableMap<String, String>,
        hashMap: Map<String, String>,
        listener: ResponseListener
    ): ContactUsModel {
        return suspendCoroutine { cont ->
            var resumed = false
            // searchKey is changed in place, so the caller's map keeps these entries afterwards.
            // Headers go in first and hashMap second, so a key present in both takes the hashMap
            // value: if the two set the same key to "a" and "b", "b" remains.
            searchKey.putAll(GlobalFunctions.getRequestHeaders(false))
            searchKey.putAll(hashMap)
            RetrofitApiClient(VolleyApiClient(ContactUsModel::class.java)).post<ContactUsModel, ErrorModel>(
                ServiceUrls.contactUsSiteUrl(environment), "",
                ContactUsModel::class.java,
                ErrorModel::class.java,
                searchKey,listener ) { i, j ->
                if (!resumed) {
                    resumed = true
                    when {
                        // Unlike the other requests, j is raised as the exception itself rather
                        // than wrapped in CustomApiResult, which requires ErrorModel to be a
                        // Throwable.
                        j != null -> cont.resumeWithException(j)
                        i != null -> cont.resume(i)
                        else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
