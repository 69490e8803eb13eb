package checkout

import xz.n0_2

class ZipCodeEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        // Falls back to the address form's events only when checkout is null.
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        events.emit("zip code")
    }
}
