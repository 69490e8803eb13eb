/*
 * Each method emits a fixed event string on the inherited priceEvents flow, launched in
 * viewModelScope so callers need not suspend.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EventsFragment : BaseViewModel() {
    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun emitDismissKeyboard() {
        viewModelScope.launch {
            priceEvents.emit("dismiss_keyboard")
        }
    }

    fun emitSignIn() {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }
}
