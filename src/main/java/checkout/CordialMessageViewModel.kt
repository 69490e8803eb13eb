/*
 * Loads one inbox message by id and reports the outcome, plus back, delete and more-detail clicks,
 * as string events on priceEvents. Each fetch callback stores its value in content or error before
 * emitting, so a collector can read that field when the event arrives.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import inboxapi.CordialInboxMessageApi

class CordialMessageViewModel : BaseViewModel(){
    private val messageFetcher = CordialInboxMessageApi()
    var content: String ?= null
        private set
    var error: String ?= null
        private set

    fun fetchCordialMessage(messageId : String){
        // Neither callback clears the other field, so a value from an earlier fetch can remain.
        messageFetcher.fetch(
            messageId,{
              content = it
                viewModelScope.launch {
                    priceEvents.emit("success_fetch_cordial_message_content")
                }
            },{
                error = it
                viewModelScope.launch {
                    priceEvents.emit("error_fetch_cordial_message_content")
                }
            }
        )
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }
    fun onDeleteClicked() {
        viewModelScope.launch {
            priceEvents.emit("delete_clicked")
        }
    }
    fun onMoreDetailClicked() {
        viewModelScope.launch {
            priceEvents.emit("more_detail_click")
        }
    }
}
