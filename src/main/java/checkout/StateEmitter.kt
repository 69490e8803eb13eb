/*
 * Emits "state" on the checkout price event flow, or on the address creation flow when checkout is
 * null.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StateEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val events = checkout?.priceEvents ?: createAddress.priceEvents
        events.emit("state")
    }
}
