/*
 * Extends CheckoutViewModel with click handlers that each launch a coroutine in viewModelScope and
 * emit a fixed event string onto the inherited priceEvents for collectors to react to.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeEventEmitter : CheckoutViewModel() {
    fun emitJoinTorridRewardClicked() {
        viewModelScope.launch {
            priceEvents.emit("join_torrid_reward_clicked")
        }
    }

    //emit back
    fun emitBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    //emit sign in
    fun emitSignInClicked() {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }
}
