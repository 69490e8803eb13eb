package checkout

import xz.n0_2

/**
 * Emits the bare "error" tag, distinct from the "error_internet" and "error_auth" results.
 */
class ErrorEmitter(
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        createAddress.getEvents().emit("error")
    }
}
