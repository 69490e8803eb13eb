/*
 * Maps two taps, sign out and stay signed in, to distinct event strings emitted on the inherited
 * priceEvents.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SignOutViewModel : CheckoutViewModel() {
    fun onSignOutClicked() {
        viewModelScope.launch {
            priceEvents.emit("sign_out_clicked")
        }
    }

    fun onStaySignedInClicked() {
        viewModelScope.launch {
            priceEvents.emit("stay_sign_in_clicked")
        }
    }
}
