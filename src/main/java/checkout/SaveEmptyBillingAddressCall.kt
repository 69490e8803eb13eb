/*
 * Saves a billing address whose fields are all blank through saveAddresses, passing nothing else.
 */
package checkout

import com.elvatix.torrid.model.BillingAddress
import kotlinx.coroutines.CoroutineScope

class SaveEmptyBillingAddressCall(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Arguments are positional, so they must follow BillingAddress's constructor order; the
        // twelfth is the Boolean.
        val empty = BillingAddress("", "", "", "", "", "", "", "", "", "", "", false, "", "")
        viewModel.saveAddresses(billingAddress = empty)
    }
}
