/*
 * Suspend action that emits the fixed "payment_button_clicked" string on the view model's
 * priceEvents when invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitPaymentClickedAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("payment_button_clicked")
    }
}
