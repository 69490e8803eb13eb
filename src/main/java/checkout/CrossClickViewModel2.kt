/*
 * Turns a cross click into a cross_clicked event, emitted from a coroutine in viewModelScope.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CrossClickViewModel2 : BaseViewModel(){
    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }
}
