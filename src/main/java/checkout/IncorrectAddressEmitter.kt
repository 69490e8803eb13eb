package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the same "Incorrect address" text as IncorrectAddressNotifier to the same flow.
 */
class IncorrectAddressEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.eventFlow.emit("Incorrect address") }
}
