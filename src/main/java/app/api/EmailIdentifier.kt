package app.api

import app.api3.AddressDetailsSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EmailIdentifier : AddressDetailsSource() {
    override suspend fun fetchAddressDetails(
        type: String,
        listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>> {
        // runCatching turns an exception thrown while starting the request into a failed Result,
        // so callers never see it thrown.
        return runCatching { postEmailIdentification(type, listener) }
    }

    // Function to make the request using suspendCoroutine
    suspend fun postEmailIdentification(
        type: String,
        listener: ResponseListener
    ): CustomApiResult<AddItemResponseModel> = suspendCoroutine { continuation ->
        // Creating the body for the request
        val body = HashMap<String, String>()
        // The caller's string is sent as the identification value, paired with the fixed type
        // below.
        body["identification"] = type
        body["type"] = "email"  // Static value for type

        // Creating the API client and request service
        var responseCalled = false
        val apiClient = VolleyApiClient(AddItemResponseModel::class.java)
        val requestService = DelegatingRequestService(apiClient)

        // Making the request and handling the response
        requestService.put(
            ServiceUrls.forgotPasswordUrl(environment),
            Gson().toJson(body),  // Converting the map to a JSON string
            AddItemResponseModel::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            listener
        ) { t, u ->
            // Checking if the response has already been called to avoid multiple resumes
            if (!responseCalled) {
                // The flag is set before resuming because a second resume of the same continuation
                // throws an IllegalStateException.
                responseCalled = true

                when {
                    u != null -> {
                        // Both branches resume the same way, so an error model with empty details
                        // is still passed back as a non-null error.
                        if (u.errorDetails.isNotEmpty()) {
                            // Resuming with an error message if present
                            continuation.resume(CustomApiResult(null, u))
                        } else {
                            // Resuming with the error model even without details
                            continuation.resume(CustomApiResult(null, u))
                        }
                    }
                    // Reached only when no error model came back; a non-null result becomes the
                    // success value.
                    t != null -> {
                        // Resuming with a successful response
                        continuation.resume(CustomApiResult(t, null))
                    }
                    else -> {
                        // Here both values are null, so the caller gets a result with neither data
                        // nor error rather than an exception.
                        continuation.resume(CustomApiResult(t, null))
                    }
                }
            }
        }
    }

}
