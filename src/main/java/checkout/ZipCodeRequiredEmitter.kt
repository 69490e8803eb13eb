/*
 * Emits the zip-code-required validation message onto the view model's price events when invoked
 * as a suspend function.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipCodeRequiredEmitter(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Zip Code is required.")
    }
}
