/*
 * Coroutine block whose only step is to suspend on the view model's createPlaceOrder.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class InitialLoadTask(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.createPlaceOrder()
    }
}
