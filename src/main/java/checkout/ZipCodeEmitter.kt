/*
 * Emits "zip code" on whichever view model is supplied, preferring the checkout one.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/** Emits the zip code event. */
class ZipCodeEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses createAddress only when checkout is null; if both are null, the !! throws
        // NullPointerException.
        val events = checkout?.priceEvents ?: createAddress!!.priceEvents
        events.emit("zip code")
    }
}
