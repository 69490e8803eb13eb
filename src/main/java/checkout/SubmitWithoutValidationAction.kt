/*
 * Suspend action that asks the view model to submit the shipping address with validate set to
 * false.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class SubmitWithoutValidationAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitShippingAddress(validate = false)
    }
}
