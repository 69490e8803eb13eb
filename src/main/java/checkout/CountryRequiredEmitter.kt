package checkout

import kotlinx.coroutines.CoroutineScope

class CountryRequiredEmitter(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Validation message for a missing country, sent as a price event.
        viewModel.priceEvents.emit("Country is required.")
    }
}
