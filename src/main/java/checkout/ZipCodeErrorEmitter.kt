/*
 * When invoked, it emits the fixed message text about the accepted zip-code formats into the view
 * model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipCodeErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.")
    }
}
