/*
 * Emits the basket-updated event string onto the view model's price events when invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class BasketUpdatedEmitter(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("baseket_updated")
    }
}
