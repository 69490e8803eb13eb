/*
 * Coroutine block whose only step is to suspend on the view model's submitPurchase call.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class SecondaryLoadTask(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitPurchase()
    }
}
