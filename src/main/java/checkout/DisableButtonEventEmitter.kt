/*
 * When invoked with a coroutine scope, it suspends while sending "disable_button" to the view
 * model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class DisableButtonEventEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("disable_button")
    }
}
