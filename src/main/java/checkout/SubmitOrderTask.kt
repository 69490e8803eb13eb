package checkout

import com.google.gson.JsonObject
import network.ApiResponseListener
import app.util.AppSession
import kotlinx.coroutines.CoroutineScope

class SubmitOrderTask(
    private val viewModel: CheckoutViewModel,
    private val listener: ApiResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Marks auth as in progress before submitting; nothing here resets it.
        viewModel.setAuthInProgress(true)
        // Throws when no cart id is stored in the session.
        val cartId = AppSession.getCartId()!!
        val cartResponse: Result<JsonObject> = viewModel.getStoreRepo().submitOrder(cartId, listener)

        // Neither outcome is handled here.
        cartResponse
            .onSuccess { }
            .onFailure { }
    }
}
