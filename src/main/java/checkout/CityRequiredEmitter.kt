/*
 * Emits the city-required validation message onto the view model's price events when invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class CityRequiredEmitter(
    private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("City is required.")
    }
}
