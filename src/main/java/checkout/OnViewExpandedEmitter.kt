/*
 * Suspending callback that emits "on_view_expanded" to the CheckoutViewModel2 price-event stream
 * each time it runs.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class OnViewExpandedEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("on_view_expanded")
    }
}
