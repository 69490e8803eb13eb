/*
 * Maps an auth response string to a CartViewModel event, or on success observes orders if auth is
 * still in progress when the coroutine runs.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AuthResponseLambda(
    private val response: String?,
    private val cartViewModel: CartViewModel
) {
    suspend operator fun invoke() {
        // A null response throws here; "Internet" is checked first, so it wins when both markers
        // appear.
        val isNetworkError = response!!.contains("Internet")
        if (isNetworkError) {
            cartViewModel.priceEvents.emit("error_internet")
        } else {
            val isSuccess = response.contains("Success")
            if (isSuccess) {
                cartViewModel.viewModelScope.launch {
                    if (cartViewModel.authInProgress) {
                        cartViewModel.observeOrders(cartViewModel)
                    }
                }
            } else {
                cartViewModel.priceEvents.emit("error_auth")
            }
        }
    }
}
