/*
 * When invoked, it suspends while emitting "email_info_clicked" into the priceEvents of the
 * supplied view model.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmailInfoClickedEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("email_info_clicked")
    }
}
