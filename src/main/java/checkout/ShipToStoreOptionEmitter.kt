/*
 * When invoked, it suspends while emitting "ship_to_store_option_selected" into the view model's
 * priceEvents event stream.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ShipToStoreOptionEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("ship_to_store_option_selected")
    }
}
