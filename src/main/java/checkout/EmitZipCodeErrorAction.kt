/*
 * Suspend action that emits the zip code format message on the address view model's priceEvents,
 * not the checkout view model's.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitZipCodeErrorAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addressViewModel.priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.")
    }
}
