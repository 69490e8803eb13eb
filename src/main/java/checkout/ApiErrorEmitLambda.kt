/*
 * Suspend callback that turns the first error detail of an ErrorModel into a price event emitted
 * through the payment view model.
 */
package checkout

import com.elvatix.torrid.model.ErrorModel
import kotlinx.coroutines.CoroutineScope

class ApiErrorEmitLambda(
    private val model: ErrorModel,
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val errorDetails = model.errorDetails.first().errorType
            ?: model.errorDetails.first().type
        // Case-sensitive match; any other value, including null, emits the generic api_error
        // event.
        if (errorDetails.equals(
                "BasketNotFoundException",
                false
            )
        ) {
            viewModel.priceEvents.emit("baseket_not_found")
        } else {
            viewModel.priceEvents.emit("api_error")
        }
    }
}
