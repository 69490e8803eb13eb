/*
 * Updates one of the customer's addresses with a patch request and waits for the reply as a
 * suspending call. updateCustomerAddress calls requestUpdateAddresses, which suspends until
 * CustomerAddressCallback resumes it with the raw JSON reply or with a failure. The try/catch
 * turns that failure into Result.failure.
 */
package app.api

import app.network.patch
import app.api3.CustomerAddressSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref.BooleanRef

class CustomerAddressRepository(): CustomerAddressSource() {
    /**
     * Unlike the cart and keys repositories, an error reply never yields a success value here. The
     * error model itself is the failure, so this returns Result.failure carrying the ErrorModel.
     */
    override suspend fun updateCustomerAddress(
        customerAddress: CustomerAddresses,
        addressId: String,
        listener: ResponseListener
    ) : Result<JsonObject> {
        return try {
            Result.success(requestUpdateAddresses(customerAddress, addressId,listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun requestUpdateAddresses(
        customerAddress: CustomerAddresses,
        addressId: String,
        listener: ResponseListener
    ): JsonObject = suspendCoroutine { coroutine ->
        val customerId= AppSession.customerId.orEmpty().trim()
        val apiClient = VolleyApiClient<JsonObject>(JsonObject::class.java)
        val delegatingRequestService = DelegatingRequestService(apiClient)
        // This flag lets only the first callback invocation resume the continuation, since a
        // second resume would throw.
        val completed = BooleanRef()
        // The address is serialised with Gson and sent as the body of a patch request; the
        // customer id from the session is trimmed before being placed in the URL.
        delegatingRequestService.patch<JsonObject, ErrorModel>(
            ServiceUrls.customerAddressUrl(environment, customerId,addressId), Gson().toJson(customerAddress),
            JsonObject::class.java,ErrorModel::class.java, GlobalFunctions.getRequestHeaders(),listener, CustomerAddressCallback(completed, coroutine))
    }

    private class CustomerAddressCallback(
        private val completed: BooleanRef,
        private val coroutine: Continuation<JsonObject>
    ) :
        Function2<JsonObject?, ErrorModel?, Unit> {
        /**
         * The first parameter is the parsed JSON reply and the second is the error model, whatever
         * their names say. Because the error model is handed to Result.failure, it must be a
         * Throwable.
         */
        override operator fun invoke(int:JsonObject?,subscriptionResponse: ErrorModel?) {
            if (!completed.element) {
                completed.element = true
                // Resume with the error model as failure on errors
                if (subscriptionResponse != null)
                    coroutine.resumeWith(
                        Result.failure(
                            subscriptionResponse
                        )
                    )
                // Resume with the response on success
                else if (int != null)
                    coroutine.resumeWith(Result.success(int))
                else
                    coroutine.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }
}
