/*
 * Drives the wishlist screen's bag and basket flows, reporting every outcome as a string event on
 * priceEvents instead of through return values. Click handlers only record ids and emit an event,
 * while the suspend methods do the repository work. In the add path, fetchBasketAndAdd finds the
 * customer's first basket, then addItem posts the product, keeps the returned items in
 * productItems and AppSession, and addItemToBag re-reads the cart by basketId for GranifyHelper.
 * When the basket lookup returns no basket list, createBasket makes a basket and stores its id in
 * basketId and AppSession. Raw listener replies reach onResponse, which maps them to events on the
 * main-thread scope.
 */
package checkout

import android.app.Activity
import app.analytics2.TealiumTracker
import app.auth.BasketRepository
import app.auth.CartRepository
import app.auth.WishlistApi
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.GranifyHelper
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemRequestWithSth
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.BasketResponseModel
import com.elvatix.torrid.model.CreateCartModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.KillSwitchModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.WishListResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes itself as the ResponseListener to every repository call, so raw replies from those calls
 * arrive in onResponse.
 */
class WishlistViewModel : BaseViewModel(), ResponseListener {

    private val cartRepository: CartRepository by lazy { CartRepository.getInstance() }
    private val wishlistRepository: WishlistApi by lazy { WishlistApi.getInstance() }
    private val basketRepository: BasketRepository by lazy { BasketRepository.getInstance() }
    /**
     * Main.immediate runs an emit launched from the main thread without waiting for a new
     * dispatch.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Reading this before loadWishlist has succeeded throws UninitializedPropertyAccessException.
     */
    lateinit var getCustomerWishlistResponse: GetCustomerWishlistResponse
    /**
     * An empty value means no basket is known, and addItemToBag then does nothing; in this class
     * only createBasket and retryCreateBasket assign it.
     */
    var basketId: String = ""
    /**
     * Replaced with a new list on each successful add, so a reference taken earlier no longer sees
     * later items.
     */
    var productItems = ArrayList<ProductItemsAddItem>()
        private set
    var selectedItemId: String = ""
        private set
    private var customerId: String = ""
    var itemId: String = ""
        private set
    var listId: String = ""
        private set
    var loading: Boolean = false
    /**
     * Holds the first error detail's message from the latest failed call; callers read it through
     * getErrorMessage after an "api_error" event.
     */
    private var errorMessage: String = ""

    /**
     * Only records which item was chosen and announces the click; no request is made here.
     */
    fun onAddToBagClicked(id: String) {
        selectedItemId = id
        scope.launch {
            priceEvents.emit("add_to_bag_clicked")
        }
    }

    fun getErrorMessage() = errorMessage

    suspend fun addItemToBag() {

        // Returns silently, with no event, when no basket id is set.
        if (basketId.isEmpty()) {
            return
        }
        val result = cartRepository.getCart(basketId, this)
        result.onSuccess { receivedCartResponse ->
            if (receivedCartResponse.apiResponse != null) {
                // An unchecked cast: a reply of another type throws ClassCastException.
                val cartResponse = receivedCartResponse.apiResponse as AddItemResponse
                cartResponse.resourceState?.run {
                    MyApplication.resourceState = this
                }

                // A null or empty item list emits "error"; a null apiResponse emits nothing at
                // all.
                if ((cartResponse.productItems != null) && cartResponse.productItems?.isNotEmpty()!!) {

                    val selectedStore: KillSwitchModel? = MyApplication.killSwitchModel

                    // A missing kill-switch model counts as disabled, so cart tracking is skipped.
                    if (selectedStore?.isNGAGranifyEnabledAndroid == true) {
                        val cartItems = cartResponse.productItems

                        if (cartItems?.isNotEmpty() == true){
                            GranifyHelper.trackCart(cartItems)
                        }
                    }
                }
                else {
                    priceEvents.emit("error")
                }
            }
        }
        result.onFailure {
            priceEvents.emit("error")
        }
    }

    /**
     * Sends a single-item request with the quantity given and the fixed "STH" value.
     */
    suspend fun addItem(productId: String, quantity: Int) {
        val productItemsList = ArrayList<AddItemRequestWithSth>()
        productItemsList.add(
            AddItemRequestWithSth(
                productId,
                quantity,
                "",
                "STH"
            )
        )
        // This uses the stored map rather than AppSession.customerId, which fetchBasketAndAdd
        // uses.
        val customerId = GlobalFunctions.getRequestHeaders()
        // The same one-item list goes to the repository twice: as a plain list and inside this map
        // under "add_item_request".
        val addItemRequest = HashMap<String, Any>()
        addItemRequest["add_item_request"] = productItemsList
        val result = cartRepository.addItemsToBasket(
            ArrayList<Any>(productItemsList), customerId, addItemRequest, this
        )

        result.onSuccess { receivedCartResponse ->
            if (receivedCartResponse.apiResponse != null) {
                // Reset before filling, so the list mirrors only the latest response.
                productItems = ArrayList()
                val cartResponse = receivedCartResponse.apiResponse as AddItemResponseModel
                val addItemResponse = cartResponse.addItemResponse
                if (addItemResponse?.productItems != null) {
                    // The session keeps the items as JSON; a null item list clears it to an empty
                    // string.
                    AppSession.basketItemsJson = Gson().toJson(addItemResponse.productItems)
                    productItems.addAll(addItemResponse.productItems!!)
                }
                else
                    AppSession.basketItemsJson = ""
                // Runs before the success event, so a cart read that finds no items emits "error"
                // and then still "success_add_to_bag".
                addItemToBag()
                priceEvents.emit("success_add_to_bag")
            } else {
                receivedCartResponse.error?.let { error ->
                    if (error.errorDetails.isNotEmpty()) {
                        // Only the first error detail is used; an empty detail list emits no
                        // event.
                        errorMessage = error.errorDetails[0].message.toString()

                        val errorDetail = error.errorDetails.first()
                        // errorType is preferred, and type is used only when it is null.
                        val type = errorDetail.errorType ?: errorDetail.type
                        when {
                            // A null type fails this equals check and ends up as "api_error".
                            type.equals("BasketNotFoundException") -> {
                                priceEvents.emit("baseket_not_found")
                            }
                            else -> {
                                priceEvents.emit("api_error")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetching Basket items when wish list items added
     */

    suspend fun fetchBasketAndAdd(productId: String, quantity: Int) {
        val customerId = AppSession.customerId
        val result = basketRepository.getBasket(customerId, this)
        result.onSuccess { basketResponse ->
            if (basketResponse.apiResponse != null) {
                val basketResponseModel =
                    (basketResponse.apiResponse as BasketResponseModel).basketResponse
                // Only the first basket is used, and a basket with a null id counts as no basket.
                if (basketResponseModel?.baskets?.isNotEmpty() == true && basketResponseModel.baskets!![0].basketId != null) {
                    val fetchedBasketId = basketResponseModel.baskets!![0].basketId!!
                    // The id goes to AppSession and the logger but not into this.basketId.
                    AppSession.basketId = fetchedBasketId
                    EmbraceLogger.addBasketId(fetchedBasketId)

                    addItem(productId, quantity)
                } else {
                    if (basketResponseModel != null) {
                        // Only a null basket list leads to creation; an empty list, or a null
                        // basketResponse, ends with no event.
                        if (basketResponseModel.baskets == null)
                            createBasket(productId, quantity)
                    }
                }
            }
            // Checked even after the success branch, so one reply can emit both its success path
            // and "api_error".
            basketResponse.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    errorMessage = error.errorDetails[0].message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        result.onFailure {
            priceEvents.emit("error")
        }
    }

    /**
     * Api to request Wishlist
     */

    suspend fun requestWishlist(customerId: String, listId: String) {
        // The remove's reply comes back as "token_refreshed", which reloads the list: no add waits on it.
        selectedItemId = ""
        // Clears the selection, then passes listId before customerId to the repository.
        wishlistRepository.removeFromWishlist(listId, customerId, this)
    }

    fun onViewBagClicked() {
        scope.launch {
            priceEvents.emit("view_bag_clicked")
        }
    }

    /**
     * The listener callback cannot suspend, so the mapping runs inside a coroutine on scope.
     */
    override fun onResponse(response: String?) {
        scope.launch {
            this@WishlistViewModel.processResponse(response, this@WishlistViewModel)
        }
    }

    /** Reads the sign-in outcome: "error_internet" offline, "token_refreshed" on success, else "error_auth". */
    private suspend fun processResponse(response: String?, viewModel: WishlistViewModel) {
        when {
            // Order matters: a case-sensitive "Internet" match wins over a case-insensitive
            // "Success" match, so "No Internet, Success" gives "error_internet"; a null response
            // becomes empty and ends as "error_auth".
            response.orEmpty().contains("Internet") -> viewModel.priceEvents.emit("error_internet")
            response.orEmpty().contains("Success", true) -> viewModel.priceEvents.emit("token_refreshed")
            else -> viewModel.priceEvents.emit("error_auth")
        }
    }

    /** A second and last attempt to create the basket; a failure now is reported as "error". */
    private suspend fun retryCreateBasket(viewModel: WishlistViewModel, productId: String, quantity: Int) {
        val result = viewModel.basketRepository.createBasket(viewModel)
        result.onSuccess { basketResponse ->
            (basketResponse.apiResponse as? CreateCartModel)?.createBasketResponse?.basketId?.let { id ->
                viewModel.basketId = id
                AppSession.basketId = id
                EmbraceLogger.addBasketId(id)
                viewModel.priceEvents.emit("success_create_basket")
            }
        }
        // No further attempt follows this one.
        result.onFailure { viewModel.priceEvents.emit("error") }
    }

    suspend fun createBasket(productId: String, quantity: Int) {
        val result = basketRepository.createBasket(this)
        result.onSuccess { basketResponse ->
            if (basketResponse.apiResponse != null) {
                val basketResponseBody =
                    (basketResponse.apiResponse as CreateCartModel).createBasketResponse
                // Stores the new id but does not add the product; the caller gets only
                // "success_create_basket".
                if (basketResponseBody?.basketId != null) {
                    basketId = basketResponseBody.basketId!!
                    AppSession.basketId = basketId
                    EmbraceLogger.addBasketId(basketId)
                    priceEvents.emit("success_create_basket")
                }
            }
            basketResponse.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    errorMessage = error.errorDetails[0].message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        // The retry is launched on scope, not awaited, so createBasket returns before the retry
        // finishes.
        result.onFailure {
            scope.launch {
                retryCreateBasket(this@WishlistViewModel, productId, quantity)
            }
        }
    }

    suspend fun loadWishlist(customerId: String) {
        val result = wishlistRepository.getCustomerWishlist(customerId, this)
        result.onSuccess {
            if (it.apiResponse != null) {
                // An unchecked cast; on success the two events below are emitted in this fixed
                // order.
                this.getCustomerWishlistResponse = (it.apiResponse as WishListResponseModel).getCustomerWishlistResponse
                priceEvents.emit("success_get_wishlist")
                priceEvents.emit("success")
            }
            // Handled separately from apiResponse, so a reply with both a body and errors emits
            // the success events and then "api_error".
            it.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    errorMessage = error.errorDetails[0].message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        result.onFailure {
            priceEvents.emit("error")
        }
    }

    fun onBackClicked() {
        scope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    /**
     * Stores the three ids for whoever handles "remove_item_from_wishlist"; no request is sent
     * here, and callers read itemId and listId through their public getters.
     */
    fun removeItemFromWishlist(customerId: String, itemId: String, listId: String) {
        this.customerId = customerId
        this.itemId = itemId
        this.listId = listId
        scope.launch {
            priceEvents.emit("remove_item_from_wishlist")
        }
    }

    /**
     * Builds the page data with fixed page and section names, then sends it as the "wishlist"
     * event.
     */
    fun trackWishlistScreen(activity: Activity){
        // Build the page data layer using your TealiumTracker utility
        val layer =
            TealiumTracker.buildPageDataLayer(
                "wishlist",
                activity,
                null,
                "my account",
                "myaccount"
            )
        // Track page view with Tealium
        TealiumTracker.trackEventDirect(
            name =  "wishlist", // Event name as literal string
            data = layer
        )
    }
}
