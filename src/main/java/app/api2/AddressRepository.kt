/*
 * Sends a customer's address data as a PATCH request and turns the callback-based reply into a
 * Kotlin Result. updateCustomerAddress calls sendAddresses, which serializes the addresses with
 * Gson, builds the URL from the session's customer id and the address id, and suspends until the
 * client's callback fires. Any exception resumed from that callback is caught by
 * updateCustomerAddress and returned as Result.failure, so callers get failures as values rather
 * than throws.
 */
package app.api2

import app.network.patch
import app.api3.CustomerAddressSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddressRepository : CustomerAddressSource() {

    override suspend fun updateCustomerAddress(
        addresses: CustomerAddresses,
        addressId: String,
        listener: ResponseListener,
    ): Result<JsonObject?> {
        // Exceptions that sendAddresses resumes with surface here as throws and are folded into
        // Result.failure.
        return try {
            val result = sendAddresses(addresses, addressId, listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun sendAddresses(
        addresses: CustomerAddresses,
        addressId: String,
        listener: ResponseListener,
    ): JsonObject? = suspendCoroutine { cont ->

        val url = ServiceUrls.shopCustomerAddressByIdUrl(
            environment,
            AppSession.customerId.orEmpty().trim(),
            addressId
        )
        // A fresh Volley client and Retrofit-style wrapper pair is built on each call.
        val volleyClient = VolleyApiClient(JsonObject::class.java)
        val apiClient = RetrofitApiClient(volleyClient)


        val headers = GlobalFunctions.getRequestHeaders(false)
        // Captured by the callback closure; a second resume of a suspendCoroutine continuation
        // throws IllegalStateException, so later callback invocations must be ignored.
        var resumed = false

        apiClient.patch<JsonObject, ErrorModel>(
            url,
            Gson().toJson(addresses),
            JsonObject::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { result, error ->
            // The continuation may only be resumed once
            if (resumed) return@patch
            resumed = true

            // A reported error wins over any body, and a null body with no error becomes a generic
            // exception, so the returned JsonObject is never null in practice despite the nullable
            // type.
            if (error != null) {
                cont.resumeWithException(error)
            } else if (result != null) {
                cont.resume(result)
            } else {
                cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
