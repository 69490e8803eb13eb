package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emits to the checkout view model's event flow; the scope argument goes unused.
 */
class CountryRequiredEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.eventFlow.emit("Country is required.") }
}
