/*
 * Each click handler launches a coroutine in viewModelScope that emits one fixed string on
 * priceEvents inherited from CheckoutViewModel, so collectors tell actions apart by the string
 * alone.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MenuEventsViewModel: CheckoutViewModel(){
    fun onJoinTorridRewardClicked() {
        // emit suspends, so it runs inside a launched coroutine; clearing the view model cancels
        // any emit still pending.
        viewModelScope.launch {
            priceEvents.emit("join_torrid_reward_clicked")
        }
    }

    fun onEarnRedeemClicked() {
        viewModelScope.launch {
            priceEvents.emit("earn_redeem_clicked")
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    fun onSignInClicked() {
        viewModelScope.launch {
            // This event string lacks the _clicked suffix used above, so collectors must match
            // "sign_in" exactly.
            priceEvents.emit("sign_in")
        }
    }

    //Support events

    fun onFaq1Clicked() {
        // The FAQ handlers differ only in the emitted name, faq1 through faq7.
        viewModelScope.launch {
            priceEvents.emit("faq1")
        }
    }

    fun onFaq2Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq2")
        }
    }

    fun onFaq3Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq3")
        }
    }

    fun onFaq4Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq4")
        }
    }

    fun onFaq5Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq5")
        }
    }

    fun onFaq6Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq6")
        }
    }

    fun onFaq7Clicked() {
        viewModelScope.launch {
            priceEvents.emit("faq7")
        }
    }

}
