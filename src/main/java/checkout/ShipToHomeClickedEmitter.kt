/*
 * When invoked, it suspends while emitting "ship_to_home_clicked" into the priceEvents of the
 * given view model.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ShipToHomeClickedEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("ship_to_home_clicked")
    }
}
