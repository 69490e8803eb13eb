/*
 * Emits the A9A 9A9 postal-code text through the nested addressViewModel's priceEvents, not the
 * checkout view model's own stream.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PostalCodeCanadaMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.addressViewModel.priceEvents.emit(
            "Postal code must be in A9A 9A9 format."
        )
    }
}
