package checkout

import com.elvatix.torrid.model.BillingAddress
import kotlinx.coroutines.CoroutineScope

class SaveBillingAddress(
    private val viewModel: CheckoutViewModel2
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves an empty billing address: null first field, blank strings, false flag.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Blank billing address
        val address = BillingAddress(
            null,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            false,
            "",
            ""
        )
        // Passes only billingAddress, leaving the other parameters of saveAddresses at their
        // defaults.
        viewModel.saveAddresses(
            billingAddress = address
        )
    }
}
