/*
 * Emits the literal state_from_code string on the view model's priceEvents each time this action
 * is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StateFromCodeMessage(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("state_from_code")
    }
}
