/*
 * Emits the cross_clicked signal onto the inherited priceEvents stream from viewModelScope.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CrossEvents : CheckoutViewModel() {
    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
