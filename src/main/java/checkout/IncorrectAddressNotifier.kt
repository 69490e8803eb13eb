/*
 * Ignores the given scope and emits "Incorrect address" on the view model's price events.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class IncorrectAddressNotifier(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("Incorrect address") }
}
