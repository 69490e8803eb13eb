/*
 * Emits the literal "verify address" string on the view model's priceEvents whenever this
 * suspending action is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class VerifyAddressMessage(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("verify address")
    }
}
