/*
 * Fetches order history from the shared OrderRepository and reports each outcome as a string event
 * on priceEvents. fetchOrders passes the view model itself as ResponseListener, so the repository
 * can report through onResponse. Results land in ordersResponse and errorMessage, which observers
 * read after the matching event. Click handlers emit navigation events, and trackScreen sends a
 * Tealium page view.
 */
package checkout

import app.analytics2.TealiumTracker
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.auth.OrderRepository
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.MyOrdersResponseModel
import kotlinx.coroutines.launch
import app.network.ResponseListener

class OrderHistoryViewModel : BaseViewModel(), ResponseListener {
    var ordersResponse: MyOrdersResponseModel? = null
    var errorMessage: String = ""
    /**
     * The repository is created on first access, so getInstance runs only when fetchOrders first
     * needs it.
     */
    private val repositoryLazy = lazy { createRepository() }
    private val repository: OrderRepository
        get() = repositoryLazy.value

    private fun createRepository(): OrderRepository =
        OrderRepository.getInstance()

    suspend fun fetchOrders() {

        val result = repository.getOrderHistory(this)
        if (result.isSuccess) {
            val data = result.getOrNull()!!
            viewModelScope.launch {

                // Both checks can pass for one result, which emits success followed by api_error.
                if (data.apiResponse != null) {
                    ordersResponse = data.apiResponse as MyOrdersResponseModel
                    priceEvents.emit("success")
                }

                if (data.error?.errorDetails.isNullOrEmpty().not()) {
                    data.error?.errorDetails.let {
                        // Only the first error detail's message is kept; when there are two
                        // details, the second is dropped.
                        errorMessage = data.error?.errorDetails!![0].message.toString()
                        priceEvents.emit("api_error")
                    }
                }
            }
        }
        if (result.isFailure) {
            viewModelScope.launch {
                priceEvents.emit("error")
            }

        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun trackScreen(activity: Activity) {
        val map = TealiumTracker.buildPageDataLayer(
            "orderhistory",
            activity,
            null,
            "my account",
            "myaccount"
        )

        map["ot_continent"] = MyApplication.lazyRegionCode
        map["ot_country"] = MyApplication.lazyCountryIso
        TealiumTracker.trackEventDirect("orderhistory", map)
    }

    override fun onResponse(message: String?) {
        viewModelScope.launch {
            // The Internet match is case-sensitive and the Success match is not; any other message
            // maps to error_auth.
            if (message!!.contains("Internet") || message.contains("Success", true)) {
                priceEvents.emit("error")
            } else {
                priceEvents.emit("error_auth")
            }
        }
    }
}
