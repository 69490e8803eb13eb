package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the view model's current addresses, leaving the other parameters at their defaults.
 */
class SaveAddressesCall(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the addresses when invoked, not at construction, so later edits are saved.
        val address = viewModel.addresses
        viewModel.saveAddresses(
            addresses = address
        )
    }
}
