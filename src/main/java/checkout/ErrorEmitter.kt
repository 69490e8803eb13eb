package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the bare string "error"; the scope argument is never used by this call.
 */
class ErrorEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.eventFlow.emit("error") }
}
