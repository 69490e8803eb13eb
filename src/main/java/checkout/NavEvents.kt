/*
 * Turns back and cross button taps into back_button_clicked and cross_clicked signals on the
 * inherited priceEvents stream.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NavEvents : CheckoutViewModel() {

    fun emitBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
