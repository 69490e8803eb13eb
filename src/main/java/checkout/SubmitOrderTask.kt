package checkout

import com.google.gson.JsonObject
import app.network.ResponseListener
import app.util.AppSession
import kotlinx.coroutines.CoroutineScope

class SubmitOrderTask(
    private val viewModel: CheckoutViewModel,
    private val listener: ResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Marks auth as in progress before submitting; nothing here resets it.
        viewModel.setAuthInProgress(true)
        // Throws when no cart id is stored in the session.
        val cartId = AppSession.basketId!!
        val cartResponse: Result<JsonObject> = viewModel.getStoreRepo().submitOrder(cartId, listener)

        // Neither outcome is handled here.
        cartResponse
            .onSuccess { }
            .onFailure { }
    }
}
