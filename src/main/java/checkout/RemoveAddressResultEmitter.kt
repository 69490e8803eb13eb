/*
 * Maps a remove-address result string to one of three events on the address creation view model's
 * price event flow.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class RemoveAddressResultEmitter(
    private val value: String?,
    private val createAddress: CreateAddressViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val events = createAddress.priceEvents
        when {
            // This check runs before "Success", so text containing both words maps to the internet
            // error. A null value throws here.
            value!!.contains("Internet") -> events.emit("error_internet")
            value.contains("Success") -> events.emit("success_remove_address")
            else -> events.emit("error_auth")
        }
    }
}
