package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on emit until the event flow accepts the "verify address" event.
 */
class VerifyAddressEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.eventFlow.emit("verify address") }
}
