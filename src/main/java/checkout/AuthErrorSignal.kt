package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Signal handler for authentication errors.
 */
class AuthErrorSignal(
    private val message: String?,
    private val viewModel: OrderConfirmationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Connectivity problems and success messages are not reported as auth errors
        if (!message!!.contains("Internet") && !message.contains("Success", ignoreCase = true)) {
            // Emits a key rather than display text; collectors map it to an auth error.
            viewModel.priceEvents.emit("error_auth")
        }
    }
}
