/*
 * Calls patchBasket with the view model's current shipmentId and the flag true, as a coroutine
 * block.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class AddressLoadTask(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shipmentId = viewModel.shipmentId
        viewModel.patchBasket(shipmentId, true)
    }
}
