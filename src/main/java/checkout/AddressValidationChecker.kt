/*
 * Calls patchBasket with the current shipmentId and flag false, then checks
 * addressValidationMessage once that suspend call has returned.
 */
package checkout

import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.CoroutineScope

class AddressValidationChecker(private val viewModel: OrderReviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shipmentId = viewModel.shipmentId
        viewModel.patchBasket(shipmentId, false)
        // Any message other than exactly "Validated" leads on to the kill-switch check below.
        if (viewModel.addressValidationMessage != "Validated") {
            // Report the error unless re-confirmation is explicitly switched off
            val isReEnabled = MyApplication.killSwitchModel?.isAddressReConfirmEnabled ?: true
            if (isReEnabled) {
                viewModel.priceEvents.emit("Address_validate_error")
            }
        }
    }
}
