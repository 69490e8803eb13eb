/*
 * Lets the checkout screen's close button emit "cross_clicked" through priceEvents.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CrossClickViewModel : CheckoutViewModel() {
    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
