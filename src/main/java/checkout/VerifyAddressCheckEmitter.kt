/*
 * Emits the fixed "verify address" event on the address creation view model's price event flow
 * whenever it is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class VerifyAddressCheckEmitter(
    private val createAddress: CreateAddressViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        createAddress.priceEvents.emit("verify address")
    }
}
