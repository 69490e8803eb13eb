/*
 * Lets the UI push either the fixed cross_clicked signal or any caller-chosen action string onto
 * the inherited priceEvents stream.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActionEvents : CheckoutViewModel() {

    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun emitAction(action: String) {
        viewModelScope.launch {
            priceEvents.emit(action)
        }
    }
}
