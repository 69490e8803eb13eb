package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the bare string "error"; the scope argument is never used by this call.
 * The bare "error" tag is distinct from the "error_internet" and "error_auth" results.
 */
class ErrorEmitter(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("error") }
}
