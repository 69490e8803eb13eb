package checkout

import kotlinx.coroutines.CoroutineScope

// Emits an internet error event when the message mentions the connection, otherwise an auth error event.
class AuthErrorEmitter(
    private val message: String?,
    private val viewModel: SignUpViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message throws; matching is case-sensitive, so other wording yields the auth
        // error.
        if (message!!.contains("Internet")) {
            viewModel.priceEvents.emit("error_internet")
        } else {
            viewModel.priceEvents.emit("error_auth")
        }
    }
}
