/*
 * Turns a back-button tap into a "back_button_clicked" event on the inherited priceEvents stream.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContactUsViewModel : CheckoutViewModel() {
    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }
}
