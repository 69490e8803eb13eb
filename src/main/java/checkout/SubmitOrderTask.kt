/*
 * Flags authentication as in progress, then places an order for the session's basket id through
 * the order repository.
 */
package checkout

import app.auth.OrderRepository
import app.network.ResponseListener
import app.util.AppSession
import kotlinx.coroutines.CoroutineScope

class SubmitOrderTask(
    private val viewModel: CheckoutViewModel,
    private val listener: ResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.authInProgress = true
        // A basket id must already be in the session, or the !! throws after authInProgress was
        // set to true.
        val cartId = AppSession.basketId!!
        val cartResponse = OrderRepository.getInstance().placeOrder(mutableMapOf("basket_id" to cartId), listener)

        // Neither outcome is handled here.
        cartResponse
            .onSuccess { }
            .onFailure { }
    }
}
