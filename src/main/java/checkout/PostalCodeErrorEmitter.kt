/*
 * A suspending function object that sends the postal-code format error message string into the
 * view model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PostalCodeErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Postal code must be in A9A 9A9 format.")
    }
}
