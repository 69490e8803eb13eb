/*
 * Requests Monetate decisions through MonetateService and reports each outcome as a string on
 * priceEvents. It also serves as the service's ResponseListener, turning its messages into error
 * events.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.api2.MonetateService
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.monetate.MonetateResponse
import kotlinx.coroutines.launch

/** Loads Monetate recommendations and reports the outcome through string events. */
class MonetateRecommender : BaseViewModel(), ResponseListener {

    val service: MonetateService by lazy { MonetateService() }

    var results = ArrayList<Any>()
    var response: MonetateResponse? = null

    var query = ""

    suspend fun fetchAndEmit(skuIds: List<Map<String, Any?>>, param: String?) {
        val r = service.fetchDecisionForCustomer(skuIds.toMutableList(), param, this)
        r.onSuccess { }
        // Success is ignored here; only a failure emits an event.
        r.onFailure { priceEvents.emit("api_error") }
    }

    suspend fun fetchRecommendedData(skuIds: List<Map<String, Any?>>) {
        val r = service.fetchDecisionWithEvents(skuIds, this)
        r.onSuccess { resp ->
            if (resp.data != null) {
                response = resp
                // The session id changes only when the reply carries a non-empty one.
                if (resp.meta?.monetateId.isNullOrEmpty().not()) AppSession.monetateId = resp.meta?.monetateId?:""
                priceEvents.emit("success_recommended_data")
            }

        }
        r.onFailure { priceEvents.emit("api_error") }
    }

    override fun onResponse(message: String?) {
        viewModelScope.launch {
            // Any message that lacks "Internet" is reported as an auth error.
            if (message!!.contains("Internet")) priceEvents.emit("error_internet")
            else priceEvents.emit("error_auth")
        }
    }
}
