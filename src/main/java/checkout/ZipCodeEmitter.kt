package checkout

import kotlinx.coroutines.CoroutineScope

/** Emits the zip code event. */
class ZipCodeEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    /**
     * Listeners match on the literal "zip code" string, so its wording matters.
     */
    override suspend fun invoke(scope: CoroutineScope) { viewModel.eventFlow.emit("zip code") }
}
