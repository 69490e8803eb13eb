/*
 * Emits the zip rule text (alphanumeric only, 3 to 10 characters) on addressViewModel's
 * priceEvents when this action is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipAlphanumericMessage(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.addressViewModel.priceEvents.emit(
            "Zip code must contain only alphanumeric symbols and be 3-10 chars long."
        )
    }
}
