/*
 * A suspending function object that, when invoked with a scope, emits "ship_to_store_info_clicked"
 * into priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ShipToStoreInfoEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("ship_to_store_info_clicked")
    }
}
