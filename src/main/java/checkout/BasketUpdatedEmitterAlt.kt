/*
 * Emits the same basket-updated event string as BasketUpdatedEmitter onto the view model's price
 * events.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class BasketUpdatedEmitterAlt(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("baseket_updated")
    }
}
