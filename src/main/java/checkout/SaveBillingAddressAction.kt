package checkout

import com.elvatix.torrid.model.BillingAddress
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given billing address as a regular order, leaving the zero-dollar flag default.
 */
class SaveBillingAddressAction(
    private val viewModel: CheckoutViewModel2,
    private val address: BillingAddress
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id and the zero-dollar flag keep their default values
        viewModel.saveBillingAddress(address = address)
    }
}
