/*
 * Emits the fixed invalid-email text on the view model's priceEvents whenever this suspending
 * action is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class InvalidEmailMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Please provide a valid Email.")
    }
}
