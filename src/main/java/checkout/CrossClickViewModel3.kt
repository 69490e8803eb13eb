package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CrossClickViewModel3 : CheckoutViewModel() {

    /**
     * Launches a coroutine in the view model scope that emits "cross_clicked".
     */
    fun launchCrossClick() {
        // Emission waits in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
