/*
 * Sends a fixed postal code format message through the nested addressViewModel's price events
 * rather than viewModel.priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PostalCodeFormatEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.addressViewModel.priceEvents.emit("Postal code must be in A9A 9A9 format.") }
}
