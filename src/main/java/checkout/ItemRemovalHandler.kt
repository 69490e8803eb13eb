/*
 * Maps the text of an item removal response to one event on the view model's priceEvents flow, and
 * treats a null response as an internet error.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to the response of an item removal request.
 */
class ItemRemovalHandler(
    private val response: String?,
    private val viewModel: ProductDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            response == null -> viewModel.priceEvents.emit("error_internet")
            response.contains("Internet") -> viewModel.priceEvents.emit("error_internet")
            response.contains("Success") -> {
                if (viewModel.cartFetched) {
                    viewModel.fetchBasket(viewModel)
                } else {
                    viewModel.priceEvents.emit("item_removed_success")
                }
            }
            response.contains("baseket_not_found") -> viewModel.priceEvents.emit("baseket_not_found")
            else -> {
                // Any unrecognised response emits error_auth and sets cartFetched, so the next
                // successful removal refetches the basket instead of reporting success.
                viewModel.cartFetched = true
                viewModel.priceEvents.emit("error_auth")
            }
        }
    }
}
