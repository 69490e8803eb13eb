/*
 * Suspend action that saves the given billing address through the view model when invoked.
 */
package checkout

import com.elvatix.torrid.model.BillingAddress
import kotlinx.coroutines.CoroutineScope

class SaveValidatedBillingAddressAction(
    private val viewModel: CheckoutViewModel2,
    private val address: BillingAddress
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike SaveBillingAddressAction, this passes isZeroDollarOrder = true instead of leaving
     * that flag at its default.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The id keeps its default value
        viewModel.saveBillingAddress(address = address, isZeroDollarOrder = true)
    }
}
