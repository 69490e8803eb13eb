/*
 * Turns welcome-screen button taps into string events on one shared flow; each handler launches a
 * coroutine in viewModelScope and emits a fixed label.
 */
package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WelcomeViewModel : ViewModel() {
    /**
     * With the defaults of replay 0 and no buffer, emit suspends until every current collector
     * takes the value, and a value emitted with no collector is lost.
     */
    val events = MutableSharedFlow<String>()
    /**
     * Read-only view of events for collectors.
     */
    val eventsFlow = events.asSharedFlow()

    fun onBackClicked() {
        viewModelScope.launch {
            events.emit("back_button_clicked")
        }
    }

    fun onFindOutMoreClicked() {
        viewModelScope.launch {
            events.emit("find_out_more_clicked")
        }
    }

    fun onHowToEarnClicked() {
        viewModelScope.launch {
            events.emit("how_to_earn_clicked")
        }
    }


    fun onJoinRewardClicked() {
        viewModelScope.launch {
            events.emit("join_torrid_reward_clicked")
        }
    }

    fun onSignInClicked() {
        viewModelScope.launch {
            events.emit("sign_in")
        }
    }

    fun onApplyClicked() {
        viewModelScope.launch {
            events.emit("apply_clicked")
        }
    }

    fun onViewRewardDetailClicked() {
        viewModelScope.launch {
            events.emit("view_reward_detail_clicked")
        }
    }

}
