package checkout

import a00.z_2
import xz.n0_2

/**
 * Emits "load_shipping" to whatever stream it was given, with no choice of target.
 */
class ShippingLoadEmitter(
    private val events: z_2<String>,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        events.emit("load_shipping")
    }
}
