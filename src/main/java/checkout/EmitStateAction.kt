/*
 * Suspend action that emits the fixed "state" string on the view model's priceEvents when invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitStateAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("state")
    }
}
