package checkout

import androidx.lifecycle.viewModelScope
import app.util.AnalyticsEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The reviews list: back, the search icon and the search action, each one event to the screen. */
class ReviewsViewModel : BaseViewModel() {

    fun events(): SharedFlow<String> = priceEvents

    fun onBackClicked() {
        viewModelScope.launch { priceEvents.emit("back_clicked") }
    }

    fun onSearchClicked() {
        viewModelScope.launch { priceEvents.emit(AnalyticsEvents.searchButtonClickEvent()) }
    }

    fun onSearchAction() {
        viewModelScope.launch { priceEvents.emit(AnalyticsEvents.searchActionClickEvent()) }
    }
}
