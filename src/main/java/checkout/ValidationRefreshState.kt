/*
 * Makes the same call as ValidationRefresh, submitShippingAddress(false) on the view model, each
 * time it is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ValidationRefreshState(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.submitShippingAddress(false)
    }
}
