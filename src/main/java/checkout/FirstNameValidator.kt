/*
 * Emits "first name error" on a shared price event flow when the text exceeds 50 characters,
 * otherwise "first name".
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class FirstNameValidator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the checkout view model's flow when one is given, otherwise the address creation
        // flow.
        val events = checkout?.priceEvents ?: createAddress.priceEvents
        // Exactly 50 characters still passes; 51 emits the error.
        val emittedValue = if (value.toString().length > 50) "first name error" else "first name"
        events.emit(emittedValue)
    }
}
