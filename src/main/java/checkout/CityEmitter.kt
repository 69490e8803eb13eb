/*
 * Suspending callback that emits "city" to a price-event stream.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class CityEmitter(
    private val checkout: CheckoutViewModel?,
    private val createAddress: CreateAddressViewModel? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses checkout when set; otherwise createAddress must be non-null, or the !! throws.
        val events = checkout?.priceEvents ?: createAddress!!.priceEvents
        events.emit("city")
    }
}
