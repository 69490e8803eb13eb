/*
 * Emits the 99999 or 99999-9999 zip format text on addressViewModel's priceEvents, the nested
 * address view model's stream.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipFormatMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.addressViewModel.priceEvents.emit(
            "Zip code must be in 99999 or 99999-9999 format."
        )
    }
}
