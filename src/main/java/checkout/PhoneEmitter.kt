package checkout

import a00.z_2
import xz.n0_2

/**
 * Takes the event stream directly instead of picking between checkout and the address form.
 */
class PhoneEmitter(
    private val events: z_2<String>,
) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        events.emit("phone")
    }
}
