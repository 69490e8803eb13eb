/*
 * Reports an invalid phone number by emitting a fixed user-facing message string on the view
 * model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Signal handler for phone errors.
 */
class PhoneErrorSignal(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Please enter a valid phone number.")
    }
}
