/*
 * Emits a fixed state validation message on the view model's priceEvents flow and does nothing
 * else.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class StateRequiredLambda(
  private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.priceEvents.emit("State is required.")
    return
  }
}
