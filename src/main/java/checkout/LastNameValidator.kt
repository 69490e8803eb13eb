/*
 * Emits "last name error" on a shared price event flow when the text exceeds 40 characters,
 * otherwise "last name".
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class LastNameValidator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the checkout view model's flow when one is given, otherwise the address creation
        // flow.
        val events = checkout?.priceEvents ?: createAddress.priceEvents
        // Exactly 40 characters still passes; 41 emits the error.
        val emittedValue = if (value.toString().length > 40) "last name error" else "last name"
        events.emit(emittedValue)
    }
}
