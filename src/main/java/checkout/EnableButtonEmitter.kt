/*
 * A suspending function object that, when called, emits "enable_button" into the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EnableButtonEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("enable_button")
    }
}
