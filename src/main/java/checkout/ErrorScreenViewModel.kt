/*
 * Relays the error screen's cross, try-again and action clicks as events on priceEvents, each from
 * a coroutine launched in viewModelScope, so the click handler does not wait on emission.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.util.AnalyticsEvents
import kotlinx.coroutines.launch

class ErrorScreenViewModel: BaseViewModel(){
    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onTryAgainClicked() {
        viewModelScope.launch {
            priceEvents.emit("try_again_clicked")
        }
    }

    fun onActionClicked(){
        viewModelScope.launch {
            priceEvents.emit(AnalyticsEvents.actionEvent())
        }
    }
}
