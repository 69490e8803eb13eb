/*
 * Forwards a back-button tap as a string event on priceEvents, launched in viewModelScope.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BackButtonViewModel : BaseViewModel() {

    fun onBackButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }
}
