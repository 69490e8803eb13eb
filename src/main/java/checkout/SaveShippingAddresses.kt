/*
 * Saves the Addresses given at construction through the view model's saveAddresses, rather than
 * the view model's current addresses, each time it is invoked.
 */
package checkout

import com.elvatix.torrid.model.Addresses
import kotlinx.coroutines.CoroutineScope

class SaveShippingAddresses(
    private val viewModel: CheckoutViewModel2,
    private val addresses: Addresses
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.saveAddresses(
            addresses = addresses
        )
    }
}
