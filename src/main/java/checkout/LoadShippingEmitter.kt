/*
 * When invoked, it emits "load_shipping" into priceEvents on the publicly exposed view model
 * property.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class LoadShippingEmitter(val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("load_shipping")
    }
}
