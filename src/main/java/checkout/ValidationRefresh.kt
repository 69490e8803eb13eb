/*
 * Calls submitShippingAddress with false on the view model whenever this suspending action is run.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ValidationRefresh(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.submitShippingAddress(false)
    }
}
