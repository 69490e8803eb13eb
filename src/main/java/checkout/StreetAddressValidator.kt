package checkout

import xz.n0_2

class StreetAddressValidator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        // Shares the 100-char limit with line two; 101 chars gives "street_address_error".
        val emittedValue = if (value.toString().length > 100) "street_address_error" else "street_address"
        events.emit(emittedValue)
    }
}
