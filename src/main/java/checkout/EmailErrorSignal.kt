/*
 * Reports an invalid email by emitting a fixed user-facing message on the given view model's
 * priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Signal handler for email errors.
 */
class EmailErrorSignal(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Please provide a valid Email.")
    }
}
