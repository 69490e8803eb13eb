/*
 * Emits "state_from_code" on priceEvents: through the given checkout or payment view model when it
 * matches one of them, and through formState when none is given; any other ViewModel type emits
 * nothing.
 */
package checkout

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

class CardStateEmitter(
    private val viewModel: ViewModel?,
    private val formState: CreateAddressViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (viewModel) {
            is CheckoutViewModel2 -> viewModel.priceEvents.emit("state_from_code")
            is PaymentViewModel -> viewModel.priceEvents.emit("state_from_code")
            null -> formState.priceEvents.emit("state_from_code")
        }
    }
}
