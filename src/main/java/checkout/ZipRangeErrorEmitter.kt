/*
 * Ignores the scope and emits one fixed zip range message, text unchanged, on the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ZipRangeErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("Zip code range must be in 4-10 .") }
}
