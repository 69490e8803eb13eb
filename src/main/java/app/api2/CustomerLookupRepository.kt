/*
 * Looks up a customer by email address through a POST request and returns the reply as a
 * suspending call wrapped in a Result. fetchAddressDetails hands the work to lookupCustomer, which
 * builds the headers and body, sends them and suspends until the callback first fires.
 */
package app.api2

import app.network.post
import app.api3.AddressDetailsSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CustomerLookupRepository : AddressDetailsSource() {

    override suspend fun fetchAddressDetails(
        email_id: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel?>?> = runCatching {
        lookupCustomer(email_id, responseListener)
    }

    private suspend fun lookupCustomer(
        email_id: String?,
        responseListener: ResponseListener?
    ): CustomApiResult<AddItemResponseModel?>? = suspendCoroutine {

        var isCalled = false
        val headers = GlobalFunctions.getRequestHeaders(false)
        // The email goes into both a header and the JSON body. The !! throws NullPointerException
        // on a null email before any request is sent, and runCatching reports that as a failed
        // Result.
        headers["x-nga-email"] = email_id!!
        // Gson serializes this map to a JSON object in which identification holds the email and
        // type holds the text email.
        val param = HashMap<String, String>()
        param["identification"] = email_id
        param["type"] = "email"
        val client = RetrofitApiClient(VolleyApiClient(AddItemResponseModel::class.java))
        client.post<AddItemResponseModel, ErrorModel>(
            ServiceUrls.passwordResetUrl(environment),
            Gson().toJson(param),
            AddItemResponseModel::class.java,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { result, errorModel ->
            if (!isCalled) {
                isCalled = true
                // Every branch resumes normally, so the callback never fails this call. Callers
                // must check the CustomApiResult, and both its result and its error are null when
                // the reply carries neither.
                if (errorModel != null) {
                    if (errorModel.errorDetails.isNotEmpty()) {
                        it.resume(CustomApiResult(null, errorModel))
                    } else {
                        it.resume(CustomApiResult(null, errorModel))
                    }
                } else if (result != null) {
                    it.resume(CustomApiResult(result, null))
                } else {
                    it.resume(CustomApiResult(result, null))
                }
            }
        }
    }

}
