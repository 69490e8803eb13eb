/*
 * Suspend action that emits the fixed "validated" string on the view model's priceEvents when
 * invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitValidatedAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("validated")
    }
}
