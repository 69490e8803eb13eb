/*
 * Emits the zip format message on the checkout view model's own price events, while
 * ZipFormatErrorEmitter targets addressViewModel with the same text.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits a zip format error event.
 */
class ZipFormatErrorNotifier(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.") }
}
