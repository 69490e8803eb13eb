package checkout

import kotlinx.coroutines.CoroutineScope

// Emits an internet error event when the message mentions the connection, otherwise an auth error event.
class ErrorEventEmitter(
    private val message: String?,
    private val viewModel: AddressBookViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; emitting suspends in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message throws here; the check is case-sensitive, so "internet" falls through to
        // the auth error.
        if (message!!.contains("Internet")) {
            viewModel.priceEvents.emit("error_internet")
        } else {
            viewModel.priceEvents.emit("error_auth")
        }
    }
}
