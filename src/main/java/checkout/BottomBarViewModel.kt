package checkout

import androidx.lifecycle.viewModelScope
import app.auth.BasketRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The main screen's bottom bar: the session, basket and nearby-store work of [CheckoutViewModel]
 * for the activity that hosts the five tabs. Its results reach the activity on [uiEvents].
 */
class BottomBarViewModel : CheckoutViewModel(), ResponseListener {
    val uiEvents: SharedFlow<String> = priceFlow

    // A stale basket id: a new basket is made and the items are copied into it.
    fun createBasket(listener: ResponseListener) {
        viewModelScope.launch {
            val result = BasketRepository.getInstance().createBasket(listener)
            val basketId = result.getOrNull()?.apiResponse?.createBasketResponse?.basketId
            if (basketId != null) {
                AppSession.basketId = basketId
                EmbraceLogger.logInfo("NEW CART EVENT", mapOf("line" to "BaseActivity"))
                copyBasket(true, basketId, listener)
            } else {
                isLoading = false
                priceEvents.emit("baseket_updated")
            }
        }
    }

    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Bottom bar, on response $response")
    }
}
