package checkout

import xz.n0_2

/**
 * Always targets the address form's events, even when a checkout view model exists.
 */
class VerifyAddressCheckEmitter(
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        createAddress.getEvents().emit("verify address")
    }
}
