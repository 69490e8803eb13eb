/*
 * Saves whatever addresses the view model holds at the moment of invocation by passing them to
 * saveAddresses.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class SaveAddresses(
    private val viewModel: CheckoutViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val addresses = viewModel.addresses
        viewModel.saveAddresses(
            addresses = addresses
        )
    }
}
