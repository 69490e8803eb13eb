/*
 * When invoked with a coroutine scope, it emits "street_address" into the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StreetAddressEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("street_address")
    }
}
