/*
 * A suspending function object that, when invoked, emits "disable_button" into the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class DisableButtonAltEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("disable_button")
    }
}
