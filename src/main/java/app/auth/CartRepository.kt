package app.auth

import app.api.AddItemRepository2
import app.api.AddItemService3
import app.api.UpdateCartRepository
import app.api2.AddItemsBatchClient
import app.api2.CartApi
import app.api2.CartApiUpdater
import app.api3.CartDataSource
import app.api3.CheckoutSource
import app.api3.NotificationSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bag by id: read it, add items to it and update one of its items.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class CartRepository private constructor() {
    private val cartService: CartDataSource?
    private val addItemsService: CheckoutSource?
    private val updateItemService: NotificationSource?

    init {
        if (MyApplication.sfccApiEnabled) {
            cartService = CartApi()
            addItemsService = AddItemsBatchClient()
            updateItemService = CartApiUpdater()
        } else {
            cartService = AddItemRepository2()
            addItemsService = AddItemService3()
            updateItemService = UpdateCartRepository()
        }
    }

    suspend fun getCart(basketId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = cartService ?: throw IllegalStateException("cartService is null")
            service.fetchCart(basketId, listener)
        }

    /**
     * The items go in the body; the request map carries the same items under its own key.
     */
    suspend fun addItemsToBasket(items: ArrayList<Any>, headers: MutableMap<String, String>, requestMap: Map<String, Any>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = addItemsService ?: throw IllegalStateException("addItemsService is null")
            service.submitCheckout(items, headers, requestMap.mapValues { it.value.toString() }.toMutableMap(), listener)
        }

    suspend fun updateCartItem(isQuantityUpdate: Boolean, body: String, itemId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = updateItemService ?: throw IllegalStateException("updateItemService is null")
            service.updateNotifications(isQuantityUpdate, body, itemId, listener)
        }

    companion object {
        private var instance: CartRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: CartRepository().also { instance = it }
    }
}
