package checkout

import xz.n0_2

/**
 * Emits the same "verify address" tag as VerifyAddressCheckEmitter, so listeners cannot tell the
 * two apart.
 */
class VerifyAddressEmitter(
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        createAddress.getEvents().emit("verify address")
    }
}
