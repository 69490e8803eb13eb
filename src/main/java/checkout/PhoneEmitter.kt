/*
 * Emits the fixed "phone" event on the supplied shared flow whenever it is invoked.
 */
package checkout

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope

class PhoneEmitter(
    private val events: MutableSharedFlow<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        events.emit("phone")
    }
}
