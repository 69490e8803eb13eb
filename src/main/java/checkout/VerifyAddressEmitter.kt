package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on emit until the event flow accepts the "verify address" event. It is the same tag
 * as VerifyAddressCheckEmitter, so listeners cannot tell the two apart.
 */
class VerifyAddressEmitter(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("verify address") }
}
