package checkout

import xz.n0_2

class FirstNameValidator(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
    private val value: CharSequence,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        // Length is counted in UTF-16 chars: exactly 50 passes, 51 gives "first name error".
        val emittedValue = if (value.toString().length > 50) "first name error" else "first name"
        events.emit(emittedValue)
    }
}
