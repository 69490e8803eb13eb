/*
 * Emits "cross_clicked" through priceEvents, in a coroutine on viewModelScope, when onCrossClicked
 * runs.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CrossClickScreen: BaseViewModel() {

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
