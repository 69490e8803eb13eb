/*
 * Calls validateAndPlaceOrder with false, then emits success_google_response on priceEvents once
 * that call has returned.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class GoogleSignInSuccessEmitter(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateAndPlaceOrder(false)
        viewModel.priceEvents.emit("success_google_response")
    }
}
