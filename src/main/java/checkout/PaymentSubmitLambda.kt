/*
 * Suspend callback that refreshes payment methods first, then reloads the cart with all three
 * flags false.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PaymentSubmitLambda(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getPaymentMethods()
        viewModel.loadCart(false, false, false)
    }
}
