/*
 * Reports a missing first name by emitting a fixed user-facing message on the view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Signal handler for first name errors.
 */
class FirstNameErrorSignal(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("First Name is required")
    }
}
