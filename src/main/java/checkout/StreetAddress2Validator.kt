/*
 * Emits "street_address_error_2" on a shared price event flow when the text exceeds 100
 * characters, otherwise "street_address_2".
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StreetAddress2Validator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the checkout view model's flow when one is given, otherwise the address creation
        // flow.
        val events = checkout?.priceEvents ?: createAddress.priceEvents
        // Exactly 100 characters still passes.
        val emittedValue = if (value.toString().length > 100) "street_address_error_2" else "street_address_2"
        events.emit(emittedValue)
    }
}
