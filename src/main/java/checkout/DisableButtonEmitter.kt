/*
 * Acts as a suspend function over a coroutine scope, ignores the scope and emits one fixed tag.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

/** Emits the "disable_button" event. */
class DisableButtonEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.priceEvents.emit("disable_button") }
}
