/*
 * Loads the customer's points history through the PointsHistoryManager singleton and reports
 * outcomes and navigation clicks as string events on priceEvents. fetchPointsHistory is a suspend
 * function, so it must be called from a coroutine. It stores pointsModel before emitting
 * "points_history_fetched", so collectors of that event can read it. reportMyAccountEvent sends a
 * Tealium page event.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.PointsHistoryManager
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.PointsHistoryResponseModel
import com.elvatix.torrid.model.PointsModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class PointsScreen : BaseViewModel(), ResponseListener {
    /**
     * The manager is fetched on first access to repository, not at construction.
     */
    private val repositoryLazy = lazy { createRepository() }
    private val repository: PointsHistoryManager
        get() = repositoryLazy.value
    var pointsModel: PointsModel? = null

    suspend fun fetchPointsHistory() {
        val headers = GlobalFunctions.getRequestHeaders()

        // The customer id header is added only when customerId is non-null and not empty.
        if (AppSession.customerId != null && AppSession.customerId != "") {
            headers["x-nga-customer-id"] = AppSession.customerId.toString()
        }

        var queryParameter: HashMap<String, String> = HashMap<String, String>()
        var resultWrapper = repository.fetchPointsHistory(headers, queryParameter, this)
        // A success whose apiResponse is null emits no event, and a failure emits only
        // "points_history_failed".
        if (resultWrapper.isSuccess) {
            if ((resultWrapper.getOrNull() as CustomApiResult<*>?)?.apiResponse != null) {
                pointsModel = ((resultWrapper.getOrNull() as CustomApiResult<*>).apiResponse as PointsHistoryResponseModel).getCustomerPoints
                priceEvents.emit("points_history_fetched")
            }
        }

        if (resultWrapper.exceptionOrNull() != null)
            priceEvents.emit("points_history_failed")
    }

    override fun onResponse(response: String?) {
    }

    private fun createRepository(): PointsHistoryManager {
        return PointsHistoryManager.getInstance()
    }

    fun notifyBackButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun notifyCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun reportMyAccountEvent(activity: Activity){
        TealiumTracker.apply {
            // Builds the "points" page data layer with the my-account section names, adds the OT
            // location, then tracks it under the same page name.
            val map = TealiumTracker.buildPageDataLayer("points", activity, null,"my account","myaccount");
            addOtLocation(map);
            trackEventDirect("points", map);
        }

    }
}
