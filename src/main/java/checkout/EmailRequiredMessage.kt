/*
 * Emits the fixed email-required text on the view model's priceEvents each time it is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmailRequiredMessage(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Email is required.")
    }
}
