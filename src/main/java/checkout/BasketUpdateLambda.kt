/*
 * Refreshes the current basket from the repository and copies it into AppSession and
 * MyApplication, running as a suspend function over a coroutine scope. With no stored basket id it
 * only refreshes the token. Otherwise it reads the first basket of the response, stores its id,
 * item JSON, quantity sum, total and pickup store, and then emits "checkout_clicked" or
 * "baseket_updated" on priceEvents. A response with no usable basket falls back to
 * CreateCartLambda when local items exist, and otherwise ends with "baseket_error". isLoading is
 * raised on entry, and each branch decides whether to clear it.
 */
package checkout

import app.auth.BasketRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the current basket, stores its id, items, count and total, and reports the outcome on the event flow.
 */
class BasketUpdateLambda(
  private val viewModel: CheckoutViewModel,
  private val listener: ResponseListener,
  private val isCheckout: Boolean
) : suspend (CoroutineScope) -> Unit {

  /**
   * isCheckout picks which success event is emitted and stops local items from forcing a refetch
   * during checkout.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.isLoading = true
    val basketId = AppSession.basketId
    // A null or empty id means no basket request is sent at all; the token refresh takes its
    // place.
    if (basketId.isNullOrEmpty()) {
      viewModel.isLoading = false
      viewModel.refreshToken()
      return
    }

    // Fetches by the session's customer id, not by the basket id checked above; the listener is
    // passed through unchanged.
    val result = BasketRepository.getInstance().getBasket(AppSession.customerId, listener)
    if (result.isSuccess) {
      if (result.getOrThrow().apiResponse != null) {
        val basketIdFromResponse = result.getOrThrow().apiResponse?.basketResponse?.baskets?.getOrNull(0)?.basketId

        // Both conditions need a first basket carrying an id; a null, empty or id-less basket list
        // goes to the missing-basket branch below.
        if (basketIdFromResponse != null &&
            result.getOrThrow().apiResponse
                ?.basketResponse?.baskets?.isNotEmpty() == true
        ) {
          AppSession.basketId = basketIdFromResponse
          EmbraceLogger.addBasketId(basketIdFromResponse)
          // When local items are waiting outside checkout, the basket is refetched instead
          // of being stored, and no event is emitted here.
          if (MyApplication.basketItems.isNotEmpty() && !isCheckout) {
            EmbraceLogger.logInfo(
              "DELETE CART",
              mapOf("line" to "MyApplication 357")
            )
            viewModel.fetchBasket(listener)
          } else {
            val productItems = result.getOrThrow()
              .apiResponse
              ?.basketResponse?.baskets?.getOrNull(0)?.productItems
            // On a null or empty item list only the JSON is cleared to an empty string; cartCount,
            // cartTotal and fromStoreId keep their earlier values.
            if (productItems?.isNotEmpty() == true) {
              AppSession.basketItemsJson = Gson().toJson(
                  result.getOrThrow()
                    .apiResponse
                    ?.basketResponse?.baskets?.getOrNull(0)?.productItems
                )

              // Items with a null quantity add nothing, so quantities 2, null and 3 give a cart
              // count of 5.
              var totalQuantity = 0
              result.getOrThrow()
                .apiResponse
                ?.basketResponse?.baskets?.getOrNull(0)?.productItems!!
                .forEach { elem ->
                  if (elem.quantity != null) {
                    totalQuantity += elem.quantity!!
                  }
                }
              AppSession.cartCount = totalQuantity

              val productTotal = result.getOrThrow()
                .apiResponse
                ?.basketResponse?.baskets?.getOrNull(0)?.productTotal

              // A missing productTotal is stored as 0f.
              AppSession.cartTotal = productTotal?.toFloat()
                  ?: 0f

              var productArrayList: java.util.ArrayList<ProductItemsAddItem?>? = null
              // Keeps every item whose cDeliveryType is anything other than "STH", including items
              // where it is null.
              val mappedList = result.getOrThrow()
                .apiResponse
                ?.basketResponse?.baskets?.getOrNull(0)?.productItems
                ?.filter { it.cDeliveryType != "STH" }
              productArrayList = mappedList?.let { java.util.ArrayList<ProductItemsAddItem?>(it) }

              // The first item not shipped to home decides the pickup store.
              if (productArrayList != null && productArrayList.isNotEmpty()) {
                val ngaId = productArrayList[0]?.cFromStoreId
                MyApplication.fromStoreId = ngaId
              }
            } else {
              AppSession.basketItemsJson = ""
            }

            viewModel.isLoading = false

            if (isCheckout) {
              viewModel.priceEvents.emit("checkout_clicked")
            } else {
              viewModel.priceEvents.emit("baseket_updated")
            }
          }

        } else {
          // With local items waiting a new cart is created; otherwise the stored basket id, token
          // and reference are cleared.
          if (MyApplication.basketItems.isNotEmpty()) {
            EmbraceLogger.logInfo(
              "NEW CART EVENT",
              mapOf("line" to "MyApplication 309")
            )
            // The cart-creation lambda runs inline in the same scope, so its own events are the
            // only ones this path emits.
            CreateCartLambda(viewModel, listener)(scope)
          } else {
            AppSession.basketId = ""
            AppSession.basketId = ""
            AppSession.basketId = ""
            viewModel.isLoading = false
            viewModel.priceEvents.emit("baseket_error")
          }

        }
      } else {
        viewModel.isLoading = false
        // A successful call whose apiResponse is null is reported the same way as a missing
        // basket.
        viewModel.priceEvents.emit("baseket_error")
      }
    } else if (result.isFailure) {
      // A failed request emits the error event.
      viewModel.priceEvents.emit("baseket_error")
    }
  }
}
