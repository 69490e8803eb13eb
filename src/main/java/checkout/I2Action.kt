/*
 * Suspend action that calls fetchAccountSlotId on the view model each time it is invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class I2Action(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchAccountSlotId()
    }
}
