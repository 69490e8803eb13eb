/*
 * Emits the A9A 9A9 postal-code text on addressViewModel's priceEvents, the nested view model, not
 * the checkout view model itself.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PostalCodeFormatMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.addressViewModel.priceEvents.emit(
            "Postal code must be in A9A 9A9 format."
        )
    }
}
