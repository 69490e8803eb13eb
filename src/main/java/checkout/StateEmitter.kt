package checkout

import xz.n0_2

class StateEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        // Checkout price events win whenever a checkout view model is supplied.
        val events = checkout?.getPriceEvents() ?: createAddress.getEvents()
        events.emit("state")
    }
}
