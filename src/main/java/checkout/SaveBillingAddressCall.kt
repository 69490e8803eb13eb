package checkout

import com.elvatix.torrid.model.BillingAddress
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given billing address, leaving the other parameters at their defaults.
 */
class SaveBillingAddressCall(
    private val viewModel: CheckoutViewModel2,
    private val address: BillingAddress
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes only billingAddress by name, so every other saveAddresses parameter keeps its default
     * value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveAddresses(billingAddress = address)
    }
}
