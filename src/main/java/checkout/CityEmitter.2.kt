package checkout

import xz.n0_2

class CityEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        // A non-null checkout view model takes precedence, so the event goes to its price events
        // rather than the address form.
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        events.emit("city")
    }
}
