/*
 * Suspend action that emits the "Phone Number is required." message on the view model's
 * priceEvents when invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitPhoneRequiredAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Phone Number is required.")
    }
}
