/*
 * Looks up a gift card's balance through the repository and reports the outcome to the screen as
 * string events on priceEvents. When the lookup succeeds, cardId and giftCardResponse are stored
 * before "card_detail_fetched" is emitted, so collectors can read the new values when that event
 * arrives. The view model passes itself as the repository's listener, and onResponse turns those
 * reports into "error_internet" or "error_auth".
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.GiftCardRepository
import app.network.ResponseListener
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GiftCardDetailResponseModel
import com.elvatix.torrid.model.GiftCardResponse
import kotlinx.coroutines.launch

class GiftCardViewModel: BaseViewModel(), ResponseListener {

    /**
     * The repository instance is first obtained when service is used, not when the view model is
     * constructed.
     */
    private val serviceLazy = lazy { GiftCardRepository.instance }
    private val service: GiftCardRepository
        get() = serviceLazy.value

    var cardId = ""
    var giftCardResponse: GiftCardResponse? = null

    suspend fun fetchCardDetail(cardNumber: String) {
        val result = service.fetchGiftCardBalance(cardNumber = cardNumber, this)

        // A successful Result with a null apiResponse emits nothing and leaves cardId and
        // giftCardResponse unchanged.
        if(result.isSuccess && (result.getOrNull() as? CustomApiResult<*>)?.apiResponse != null) {
            cardId = cardNumber
            giftCardResponse = ((result.getOrNull() as? CustomApiResult<*>)?.apiResponse as? GiftCardDetailResponseModel)?.giftCardResponse
            priceEvents.emit("card_detail_fetched")
        }
        // Only a failed Result emits "error", so a single call emits at most one of the two
        // events.
        if(result.exceptionOrNull() != null) {
            priceEvents.emit("error")
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    override fun onResponse(error: String?) {
        viewModelScope.launch {
            // Any message containing "Internet" counts as a connectivity error, and every other
            // message is reported as an auth error.
            if (error!!.contains("Internet")) {
                priceEvents.emit("error_internet")
            } else priceEvents.emit("error_auth")
        }
    }
}
