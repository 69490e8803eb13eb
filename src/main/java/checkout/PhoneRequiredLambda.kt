/*
 * Emits a fixed phone validation message on priceEvents, the same flow that carries the basket
 * status keys.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class PhoneRequiredLambda(
  private val viewModel: CheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.priceEvents.emit("Phone Number is required.")
    return
  }
}
