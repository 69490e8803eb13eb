package checkout

import xz.n0_2

/**
 * The capital "I" is part of the tag, so listeners must match it exactly.
 */
class IncorrectAddressEmitter(
    private val createAddress: CreateAddressViewModel,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        createAddress.getEvents().emit("Incorrect address")
    }
}
