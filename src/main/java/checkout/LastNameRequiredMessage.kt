/*
 * Emits the fixed last-name-required text on the view model's priceEvents whenever this suspending
 * action is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class LastNameRequiredMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Last Name is required")
    }
}
