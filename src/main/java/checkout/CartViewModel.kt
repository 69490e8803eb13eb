package checkout

import androidx.lifecycle.viewModelScope
import app.network.ResponseListener
import kotlinx.coroutines.launch

/**
 * The bag screen's view model: the basket, session and store work of [CheckoutViewModel], its
 * results reported on [priceEvents].
 */
class CartViewModel : CheckoutViewModel(), ResponseListener {
    // An auth result: a network error or an auth error is reported, a success reloads the orders.
    override fun onResponse(response: String?) {
        viewModelScope.launch { AuthResponseLambda(response, this@CartViewModel)() }
    }
}
