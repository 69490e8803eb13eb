package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the same "Incorrect address" text as IncorrectAddressNotifier to the same flow.
 * The capital "I" is part of the tag, so listeners must match it exactly.
 */
class IncorrectAddressEmitter(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("Incorrect address") }
}
