/*
 * Fetches a delivery date estimate for a city and state with a GET and returns it as a
 * CustomApiResult. fetchLocation runs requestDeliveryDate inside runCatching, which turns thrown
 * exceptions into a failed Result. requestDeliveryDate suspends until the callback from get
 * reports either a model or an ErrorModel, then resumes once.
 */
package app.api

import app.network.get
import app.api3.BaseLocationService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DeliveryDateModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeliveryDateService : BaseLocationService() {
    override suspend fun fetchLocation(city: String, state: String, listener: ResponseListener): Result<CustomApiResult<DeliveryDateModel>> {
        return runCatching { requestDeliveryDate(city, state, listener) }
    }

    suspend fun requestDeliveryDate(city: String, state: String, listener: ResponseListener): CustomApiResult<DeliveryDateModel> = suspendCoroutine { cont ->
        val client = VolleyApiClient(DeliveryDateModel::class.java)
        val service = DelegatingRequestService(client)
        val url = ServiceUrls.deliveryDateUrl(environment, city, state)
        // Guards the continuation so that only the first callback resumes it, because resuming
        // twice throws.
        var resumed = false
        service.get<DeliveryDateModel, ErrorModel>(url, null, DeliveryDateModel::class.java, ErrorModel::class.java, GlobalFunctions.getRequestHeaders(), listener) { success: DeliveryDateModel?, error: ErrorModel? ->
            if (resumed) return@get
            resumed = true
            when {
                error != null -> {
                    // Non-empty errorDetails yield CustomApiResult(null, error). An error without
                    // details, or a callback with both values null, resumes with an exception
                    // instead.
                    if (error.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, error))
                    else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                success != null -> cont.resume(CustomApiResult(success, null))
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
