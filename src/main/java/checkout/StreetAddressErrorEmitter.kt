/*
 * A suspending function object that, when invoked, emits "street_address_error_2" into the view
 * model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StreetAddressErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("street_address_error_2")
    }
}
