/*
 * Sends the zip format message through the nested addressViewModel's flow, while
 * ZipFormatErrorNotifier sends identical text on viewModel.priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipFormatErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.addressViewModel.priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.") }
}
