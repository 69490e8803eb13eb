/*
 * Suspend action that emits a phone-number error message on priceEvents, the same text
 * EmitPhoneFormatErrorAction sends.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitPhoneValidationAction(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("Please enter a valid phone number.")
    }
}
