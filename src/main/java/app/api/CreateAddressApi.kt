/*
 * Serializes a customer address model to JSON with Gson and sends it as a PUT to the customer's
 * addresses URL. The raw JsonObject reply is returned through a suspending Result. createAddress
 * wraps postCreateAddress, which suspends until CreateAddressCallback resumes it once. Unlike the
 * basket calls, an ErrorModel is thrown as the exception itself, so callers find it inside
 * Result.failure rather than in a success value.
 */
package app.api

import app.network.put
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.CreateAddressSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class CreateAddressApi : CreateAddressSource() {

    override suspend fun createAddress(model: CreateAddressInputModel, listener: ResponseListener): Result<JsonObject> {
        return try {
            Result.success(postCreateAddress(model, listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun postCreateAddress(model: CreateAddressInputModel, listener: ResponseListener): JsonObject = suspendCoroutine { continuation ->
        val customerId = AppSession.customerId.orEmpty().trim().toString()

        val apiClient = VolleyApiClient(JsonObject::class.java)
        val service = DelegatingRequestService(apiClient)
        // This flag guards CreateAddressCallback so that later invocations are ignored and the
        // continuation is resumed at most once.
        val responded = Ref.BooleanRef()

        service.put<JsonObject, ErrorModel>(
            ServiceUrls.customerAddressesUrl(getEnvironment(), customerId),
            Gson().toJson(model),
            JsonObject::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            listener,
            CreateAddressCallback(responded, continuation)
        )
    }

    private class CreateAddressCallback(
        private val responded: Ref.BooleanRef,
        private val continuation: Continuation<JsonObject>
    ) : ((JsonObject?, ErrorModel?) -> Unit) {
        override fun invoke(data: JsonObject?, error: ErrorModel?) {
            if (responded.element) {
                return
            }
            responded.element = true

            if (error != null) {
                // Because ErrorModel is passed directly to resumeWithException, it is a Throwable.
                // It is thrown out of postCreateAddress, and createAddress catches it as
                // Result.failure.
                continuation.resumeWithException(error)
            } else if (data != null) {
                continuation.resume(data)
            } else {
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
