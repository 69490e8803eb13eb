package checkout

import xz.n0_2

class RemoveAddressResultEmitter(
    private val value: String?,
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        val events = createAddress.getEvents()
        when {
            // A null value throws here, and "Internet" is checked first, so a message with both
            // words reports an internet error.
            value!!.contains("Internet") -> events.emit("error_internet")
            value.contains("Success") -> events.emit("success_remove_address")
            else -> events.emit("error_auth")
        }
    }
}
