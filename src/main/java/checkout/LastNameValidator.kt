package checkout

import xz.n0_2

class LastNameValidator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        // The limit is 40 chars, stricter than first name's 50; 41 chars yields "last name error".
        val emittedValue = if (value.toString().length > 40) "last name error" else "last name"
        events.emit(emittedValue)
    }
}
