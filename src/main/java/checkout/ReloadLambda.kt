/*
 * Suspend callback that calls submitPayment on the payment view model again.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ReloadLambda(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitPayment()
    }
}
