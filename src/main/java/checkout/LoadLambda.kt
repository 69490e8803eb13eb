/*
 * Suspend callback that asks PaymentViewModel to add the Google Pay payment method.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class LoadLambda(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addGooglePayPaymentMethod()
    }
}
