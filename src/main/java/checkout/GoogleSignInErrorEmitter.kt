/*
 * Calls validateAndPlaceOrder with true, then, only after that suspend call returns, emits
 * error_google_response on priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class GoogleSignInErrorEmitter(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateAndPlaceOrder(true)
        viewModel.priceEvents.emit("error_google_response")
    }
}
