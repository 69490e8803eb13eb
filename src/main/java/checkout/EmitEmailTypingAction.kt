/*
 * Suspend action that, when invoked, emits the fixed "email_typing" string on the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitEmailTypingAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("email_typing")
    }
}
