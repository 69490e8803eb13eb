package checkout

import android.content.Context
import app.util.AppSession
import app.util.EmbraceLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new basket and copies the current items into it.
 */
class CreateCartLambda(
  private val viewModel: CheckoutViewModel,
  private val context: Context
) : suspend (CoroutineScope) -> Unit {

  /**
   * A missing basket id or a failed request still emits "baseket_updated", so the caller hears
   * back either way.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.setAuthInProgress(false)
    val result = viewModel.price_repositoryAction.createBasket(context)
    if (result.isSuccess) {
      if (result.getOrThrow().apiResponse != null) {
        val basketId = result.getOrThrow().apiResponse?.createBasketResponse?.basketId
        if (basketId != null) {
          AppSession.basketId = basketId
          EmbraceLogger.logInfo(
            "NEW CART EVENT",
            mapOf("line" to "MyApplication 360")
          )
          // The new basket id is passed so the items can be copied into it.
          viewModel.copyBasket(
            true,
            result.getOrThrow().apiResponse?.createBasketResponse?.basketId,
            context
          )

        }
        else {
          viewModel.isLoading = false
          viewModel.priceEvents.emit("baseket_updated")
        }
      }

    } else if (result.isFailure) {
      viewModel.isLoading = false
      viewModel.priceEvents.emit("baseket_updated")
    }
  }
}
