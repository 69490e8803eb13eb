/*
 * Creates a new basket through the repository. When the response carries an id, it stores that id
 * in AppSession and hands the id to copyBasket. Every other outcome clears isLoading and emits
 * "baseket_updated" on priceEvents. This is the same event a normal update sends, so listeners
 * cannot tell these failures apart from success.
 */
package checkout

import app.auth.BasketRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new basket and copies the current items into it.
 */
class CreateCartLambda(
  private val viewModel: CheckoutViewModel,
  private val listener: ResponseListener
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // authInProgress is cleared before the request, whatever its outcome.
    viewModel.authInProgress = false
    val result = BasketRepository.getInstance().createBasket(listener)
    if (result.isSuccess) {
      if (result.getOrThrow().apiResponse != null) {
        val basketId = result.getOrThrow().apiResponse?.createBasketResponse?.basketId
        if (basketId != null) {
          AppSession.basketId = basketId
          EmbraceLogger.logInfo(
            "NEW CART EVENT",
            mapOf("line" to "MyApplication 360")
          )
          // No event is emitted on this path; whatever follows is left to copyBasket.
          viewModel.copyBasket(
            true,
            basketId,
            listener
          )

        }
        else {
          // A response without a basket id is treated like a failed request.
          viewModel.isLoading = false
          viewModel.priceEvents.emit("baseket_updated")
        }
      } else {
        viewModel.isLoading = false
        viewModel.priceEvents.emit("baseket_updated")
      }

    } else if (result.isFailure) {
      viewModel.isLoading = false
      viewModel.priceEvents.emit("baseket_updated")
    }
  }
}
