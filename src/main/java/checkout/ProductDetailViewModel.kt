/*
 * Backs the product detail screen: it loads product records, keeps them with stock and size state,
 * adds the chosen item to a basket (finding or creating the basket first), manages the wishlist,
 * and sends product and cart analytics through TealiumTracker, Branch events and MonetateService.
 * Each repository call gets this object as its ResponseListener, and each result is unpacked in an
 * onSuccess/onFailure chain. Outcomes reach the screen as string events on priceEvents, or on the
 * error, API-error and wishlist flows declared here. Server error details go through handleError.
 * The analytics methods read baseProductData or variantProductData, so they carry product fields
 * only after fetchProductDetail has filled those records.
 */
package checkout

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import android.app.Activity
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.garnora.granifysdk.models.Carter
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemMaster
import com.elvatix.torrid.model.AddItemRequest
import com.elvatix.torrid.model.AddItemRequestWithBopis
import com.elvatix.torrid.model.AddItemRequestWithSth
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.MimeLorModel
import com.elvatix.torrid.model.PriceDetails
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductDetailModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.GranifyHelper
import app.api2.MonetateService
import app.util.ProductDetailCache
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.auth.BasketRepository
import app.auth.CartRepository
import app.auth.NavarEddRepository
import app.auth.ProductDetailRepository
import app.auth.WishlistApi
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs

/**
 * Passes itself as the ResponseListener to every repository and service call; raw responses arrive
 * in onResponse.
 */
class ProductDetailViewModel : CheckoutViewModel(), ResponseListener {

    /**
     * Main.immediate runs a launched block at once when the caller is already on the main thread.
     * After cancelScope, every later launch here is cancelled before it starts, so the emit
     * helpers and handleError stop producing events.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Each repository comes from its getInstance singleton on first use, through a lazy delegate
     * read by a getter, so building the view model creates none of them.
     */
    private val cartRepositoryLazy: Lazy<BasketRepository> =
        lazy { provideCartRepository() }
    private val cartRepository: BasketRepository
        get() = cartRepositoryLazy.value

    private val wishlistRepositoryLazy: Lazy<WishlistApi> =
        lazy { provideWishlistRepository() }
    private val wishlistRepository: WishlistApi
        get() = wishlistRepositoryLazy.value

    private val cartRepositoryApiLazy: Lazy<CartRepository> =
        lazy { provideCartRepositoryApi() }
    private val cartRepositoryApi: CartRepository
        get() = cartRepositoryApiLazy.value

    private val storeRepositoryLazy: Lazy<NavarEddRepository> =
        lazy { provideStoreRepository() }


    private val productRepositoryLazy: Lazy<ProductDetailRepository> =
        lazy { provideProductRepository() }

    private val productRepository: ProductDetailRepository
        get() = productRepositoryLazy.value

    var retryCount = 1
    /**
     * createBasket passes this as shipmentId to createBasketItems. There it becomes the
     * deliveryType of the pickup body when sthEnabled isn't true.
     */
    var selectedShipmentId: String? = ""

    private val unitLazy: Lazy<Unit> = lazy { }

    /**
     * handleError emits "api_error" here for any error type other than the two it recognises. Like
     * the other flows declared in this class, it has no replay and no buffer, so an event emitted
     * while nothing collects it is lost.
     */
    val apiErrorFlow = MutableSharedFlow<String>()
    val apiErrorEvents: SharedFlow<String> = apiErrorFlow.asSharedFlow()


    private val errorFlow = MutableSharedFlow<String>()
    val errorEvents: SharedFlow<String> = errorFlow.asSharedFlow()


    private val wishlistFlow = MutableSharedFlow<GetCustomerWishlistResponse>()
    val wishlistEvents: SharedFlow<GetCustomerWishlistResponse> = wishlistFlow.asSharedFlow()


    /**
     * Overwritten from the inventory of the last loaded record. applyProductData takes them from
     * productDetail, and the plain-load path of fetchProductDetail takes them from
     * baseProductData.
     */
    var ats: Int? =null
    var orderable: Boolean? =false

    /**
     * melrifenSource is passed as the stylistics flag when the cart methods track ADD_TO_CART,
     * which turns the event source into "Melrifen". melrifenActive makes buildAnalyticsMap report
     * only the given pid as product_sku.
     */
    var melrifenSource=false
    var melrifenActive=false

    var pdpReady: Boolean = false


    /**
     * productDetail is set by applyProductData from the first record of a response.
     * baseProductData is replaced on a plain load and patched on a swatch change.
     * variantProductData is set only on a swatch change, and the naming and analytics methods
     * prefer it over baseProductData.
     */
    var productDetail: ProductDetailData? = null
        private set
    var baseProductData: ProductDetailData? = null
        private set
    var variantProductData: ProductDetailData? = null
        private set
    var itemCount:Int=0
    val shippingReturnsHtml = ObservableField<String>()
    var searchResults = ArrayList<Any>()
        private set
    var priceSummary: Pair<String?, String?>? = null


    /**
     * fetchProductDetail sets this to true when maps are enabled and the call has no NGA headers.
     * No method here sets it back to false.
     */
    var inStoreEligible: Boolean = false
        private set

    var cartFetched: Boolean = false
    var favoritesLoaded: Boolean = false
    /**
     * Only true selects an AddItemRequestWithSth body with deliveryType "STH". Both false and null
     * select AddItemRequestWithBopis, built from selectedShipmentId and storeId.
     */
    var sthEnabled: Boolean? = true

    var cartItems = ArrayList<Any>()

    var basketId = ""
    val descriptionHtml = ObservableField<String>()
    private var defaultProductId: String = ""
    var selectedColor: String = ""
    /**
     * Replaced after each successful add or update. trackProductEvent and trackAddToCart look up
     * the quantity, shipment and promotions of the pid here, so they give full data only after the
     * list is refreshed.
     */
    var cartProductItems = ArrayList<ProductItemsAddItem>()
        private set
    var pendingItem: ProductItemsAddItem? = null
    /**
     * When this is empty, createBasket adds a new line item; otherwise it calls updateBasketItems
     * with this id.
     */
    var cartId: String = ""
    /**
     * Holds the id of the first item from the last fetchWishlist, and removeWishlistItem sends it.
     * It keeps its old value when the fetched list is empty.
     */
    var wishlistItemId: String = ""
    /**
     * handleError fills this with the first error detail's message, for the screen to show.
     */
    var errorMessage: String = ""
    var selectedSize: String? = ""
    // Whether the chosen size can be ordered for delivery; false sends the screen to store stock.
    @set:JvmName("setIsOrderable")
    var isOrderable: Boolean? = null
    var storeId: String? = ""
    var sku: String? = null
    var lastProductData: ProductDetailData? = null
    var inventoryRequestCount = 0
    var orderableCheckDone = false
    // Images of the how-to-wear strip.
    val mimeLorImages = ArrayList<MimeLorModel>()

    /**
     * These two are set only when updateSizeLabels finds all four extended-size fields; otherwise
     * they keep their previous values.
     */
    var extSizeLabel: String = ""
        private set
    var extSizeValue: String = ""
        private set

    /**
     * Assigned only in fetchWishlist; reading it before the first successful fetch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wishlistResponse: GetCustomerWishlistResponse

    companion object {
        private fun provideStoreRepository(): NavarEddRepository =
            NavarEddRepository.getInstance()

        private fun provideProductRepository(): ProductDetailRepository =
            ProductDetailRepository.getInstance()

        private fun provideWishlistRepository(): WishlistApi = WishlistApi.getInstance()

        private fun provideCartRepository(): BasketRepository = BasketRepository.getInstance()

        private fun provideCartRepositoryApi(): CartRepository = CartRepository.getInstance()
    }

    /**
     * Builds a one-element list whose map uses the same id for both productId and sku, taking
     * defaultProductId when pid is null; sendMonetateEvent sends it as the products of its
     * payload.
     */
    fun buildProductParams(pid: String?): List<Map<String, String>> {
        val product = HashMap<String, String>()
        val id = pid ?: defaultProductId
        product["productId"] = id
        product["sku"] = id
        return mutableListOf(product)
    }

    /**
     * Chooses two prices from the price details by clearance flag and by whether promo messages
     * exist. Note the returned pair is (to, from), so first holds the list-side value. Example:
     * clearance true, no promos, list 50, sale 30 gives Pair(50, 30). When cIsClearance is null
     * and the first test fails, neither branch below matches and both values stay null, so callers
     * keep their fallback prices.
     */
    fun computePriceRange(cPriceDetails: PriceDetails, productData: ProductDetailData): Pair<Float?, Float?> {
        var from: Float? = null
        var to: Float? = null
        // The outer test is false only for a non-clearance product with no promo messages; that
        // case takes the else branch, which uses the sale price for both ends.
        if (!(productData.cIsClearance ==false && cPriceDetails.applicablePromoMsgs.isNullOrEmpty())
        ) {

            // Non-clearance with promo messages: both ends become the list price. Example: list 50
            // gives Pair(50, 50).
            if (
                productData.cIsClearance==false && cPriceDetails.applicablePromoMsgs.isNullOrEmpty().not()
            ) {
                if (cPriceDetails.listPrice != null) {
                    from = cPriceDetails.listPrice?.price
                }
                to = cPriceDetails.listPrice?.price

            } else if (productData.cIsClearance == true) {
                if (cPriceDetails.applicablePromoMsgs.isNullOrEmpty()) {
                    from = cPriceDetails.salePrice?.price
                    to = cPriceDetails.listPrice?.price

                } else {
                    to = cPriceDetails.listPrice?.price
                    from = productData.price
                }

            }

        } else {
            from = cPriceDetails.salePrice?.price
            to = cPriceDetails.salePrice?.price

        }
        // The first element is to and the second is from. Callers assign first to their own from
        // and second to their own to.
        return Pair(to, from)
    }

    /**
     * Prefers the variant record loaded by a swatch change, and falls back to the base record; it
     * returns null before any load.
     */
    fun getProductName(): String? {
         return (variantProductData ?: baseProductData)?.name
    }

    /**
     * Runs one of three paths on success. With NGA headers and no swatch change, it refreshes
     * availability only and emits "product_availability". With a swatch change, it patches the
     * base record from the new colour's data and emits "product_color_swatch_call". Otherwise it
     * is a full load that replaces baseProductData, rebuilds the ProductDetailCache swatches and
     * emits "success". A failed call emits "error" on errorFlow.
     */
    suspend fun fetchProductDetail(productNo: String?, hasNgaHeaders: Boolean, changedColorSwatch: String? = "", colorFilter: String?) {
        val queryParams = HashMap<String, String>()
        val headers = GlobalFunctions.getRequestHeaders(false)
        // Each session value is skipped when it is null, empty or the literal text "null". It is
        // sent both as a header and as a query parameter under the same key.
        if (!AppSession.fromDate.isNullOrEmpty() && AppSession.fromDate != "null") {
            headers["x-nga-from-date"] = "${AppSession.fromDate}"
            queryParams["x-nga-from-date"] = "${AppSession.fromDate}"
        }
        if (!AppSession.toDate.isNullOrEmpty() && AppSession.toDate != "null") {
            headers["x-nga-to-date"] = "${AppSession.toDate}"
            queryParams["x-nga-to-date"] = "${AppSession.toDate}"
        }
        if (!AppSession.campaignId.isNullOrEmpty() && AppSession.campaignId != "null") {
            headers["x-nga-campaign-id"] = "${AppSession.campaignId}"
            queryParams["x-nga-campaign-id"] = "${AppSession.campaignId}"
        }
        // Only sets the flag to true, never to false, so a later call with NGA headers leaves an
        // earlier true in place.
        if (MyApplication.mapsEnabled && !hasNgaHeaders) {
            inStoreEligible = true
        }
        headers["x-nga-is-availability"]="false"
        headers["x-nga-cgid-value"]= colorFilter?:""

        productRepository.fetchProductDetail(
            productNo.orEmpty(),
            queryParams, headers, this
        ).onSuccess { result ->
            result.apiResponse?.let {
                if (it.productResponse?.data != null) {
                    // Both returns leave fetchProductDetail itself, because the onSuccess lambda
                    // is inline. An empty data list or a missing shipping response therefore emits
                    // no event, and result.error below is not examined.
                    val productDataItem = it.productResponse?.data?.getOrNull(0) ?: return
                    val shippingReturns = it.shippingReturnsResponse ?: return
                    val isSwatchChanged = !changedColorSwatch.isNullOrEmpty()
                    // The availability path updates productDetail, ats and orderable through
                    // applyProductData. It leaves baseProductData and the caches untouched, and it
                    // takes the size labels from productDetail.
                    if (hasNgaHeaders && !isSwatchChanged) {
                        applyProductData(it)
                        updateSizeLabels(productDetail)
                        priceEvents.emit("product_availability")
                        return
                    } else {
                        // applyProductData runs first so productDetail exists before the swatch
                        // name is stored on it. Only the price, list price, colour, colour code
                        // and size are copied into baseProductData; its images and variants stay
                        // those of the first load.
                        if (isSwatchChanged){
                            applyProductData(it)
                            productDetail?.selectedColorSwatch=changedColorSwatch?:""
                            baseProductData?.price = productDataItem.price
                            baseProductData?.cListPrice = productDataItem.cListPrice
                            baseProductData?.cColor = productDataItem.cColor
                            baseProductData?.cColorCode = productDataItem.cColorCode
                            baseProductData?.cSize = productDataItem.cSize
                            variantProductData=productDataItem
                            updateSizeLabels(variantProductData)
                            priceEvents.emit("product_color_swatch_call")
                            return
                        } else {
                            // The plain load replaces the base record. It clears
                            // ProductDetailCache only when the record has image groups. It
                            // rebuilds the swatches only when variation attributes exist too, and
                            // the size and inseam models only when variants also exist.
                            baseProductData = productDataItem
                            if(baseProductData?.imageGroups!=null){
                                ProductDetailCache.reset()
                                if (baseProductData?.variationAttributes!=null){
                                    ProductDetailCache.buildColorSwatches(baseProductData?.imageGroups,baseProductData?.variationAttributes,baseProductData?.colorPriceBrackets)
                                    if(baseProductData?.variants!=null)
                                ProductDetailCache.buildSizeInseamModels(baseProductData?.variants!!,baseProductData?.variationAttributes!!)
                                }

                            }
                            ats=baseProductData?.inventory?.ats
                            orderable= baseProductData?.inventory?.orderable
                            // Unlike applyProductData, this path sets the HTML only when the body
                            // is non-empty, so an empty body keeps the previous text.
                            if (!shippingReturns.cBody.isNullOrEmpty())
                                // Only the "&amp" sequence is removed from the body. A trailing
                                // ";" is left in place.
                                shippingReturnsHtml.set(shippingReturns.cBody!!.replace("&amp", ""))
                            updateSizeLabels(baseProductData)
                            priceEvents.emit("success")
                        }
                    }
                }
            }
            // A response carrying both data and an error goes through both blocks, so a success
            // event can be followed by the event handleError emits.
            result.error?.let {
                if (it.errorDetails.isNullOrEmpty().not()) handleError(it)
            }
        }.onFailure {
            errorFlow.emit("error")
        }
    }

    /**
     * Picks a request body, posts it through cartRepositoryApi, and on success stores the returned
     * items. It then tracks ADD_TO_CART, runs syncCart and emits "success_add_to_bag", in that
     * order. A failure emits "error_create_basket". Each call starts the Embrace "ADD_TO_CART_API"
     * moment, and only the success path stops it.
     */
    suspend fun createBasketItems(pid: String, qty: Int, size: String? = null, colour: String? = null, stylistics: String?, correlationId: String, shipmentId: String? = null) {
        EmbraceLogger.startMoment("ADD_TO_CART_API","success_add_to_bag",mapOf("Product ID" to pid))
        val nonSthBody = ArrayList<AddItemRequest>()
        nonSthBody.add(AddItemRequest(productId = pid, quantity = qty))
        val sthBody = ArrayList<AddItemMaster>()

        // The shipping-aware body is built in every case. Whether it is sent is decided by the
        // product flags below.
        val bodyAdd = if (sthEnabled != null && sthEnabled == true) {
            AddItemRequestWithSth(productId = pid, quantity = qty, fromStoreId = "",deliveryType = "STH")
        } else {
            AddItemRequestWithBopis(productId = pid, quantity = qty,deliveryType = shipmentId?:"", fromStoreId = storeId ?: "")
        }

        sthBody.add(bodyAdd)

        // The stylistics value goes into the cgid header only when correlationId is empty.
        // createBasket passes "" for both, which sends an empty header value.
        val headerMap = GlobalFunctions.getRequestHeaders().apply {
            if (correlationId.isEmpty()) this["x-nga-cgid-value"] =stylistics?:""
        }
        // Non gift-card items of the excluded product line are sent without shipping details
        val body = if (baseProductData?.cAvailableForInStorePickup == true) sthBody else if ((baseProductData?.cIsGiftCard==true || !pid.contains("10958804"))) sthBody else nonSthBody
        // The same three-way choice as body: pickup products, gift cards and any pid without the
        // listed digits get the shipping-aware list. The plain list is sent only otherwise.
        val requestMap: HashMap<String, Any> = HashMap()
        requestMap["add_item_request"] = if (baseProductData?.cAvailableForInStorePickup == true) sthBody else if ((baseProductData?.cIsGiftCard==true || !pid.contains("10958804"))) sthBody else nonSthBody
        cartRepositoryApi.addItemsToBasket(ArrayList<Any>(body), headerMap, requestMap, this).onSuccess { result ->
            EmbraceLogger.stopMoment("ADD_TO_CART_API","success_add_to_bag")
            result.apiResponse?.addItemResponse?.let {
                // Keeps only the items from this response. basketItemsJson is saved as their JSON,
                // or as "" when the response has none.
                cartProductItems = ArrayList()
                val items = it.productItems
                if (items != null) {
                    AppSession.basketItemsJson = Gson().toJson(it.productItems)
                    cartProductItems.addAll(it.productItems!!)
                } else AppSession.basketItemsJson = ""
                // Tracking runs after cartProductItems is refilled so it can read the quantity and
                // shipment of pid. syncCart runs before the success event, so its "error" event
                // can come first when the fetched cart is empty.
                trackProductEvent(null, AnalyticsEvent2.ADD_TO_CART,
                        mapOf("product_id" to pid, "size" to size, "color" to colour), pid, melrifenSource)
                syncCart()
                priceEvents.emit("success_add_to_bag")
            }
            result.error?.let { if (it.errorDetails.isNullOrEmpty().not()) handleError(it) }
        }.onFailure {
            priceEvents.emit("error_create_basket")
        }
    }

    /**
     * Sends a single-line update for cartId: pickup products get the JSON of the STH or BOPIS
     * body, all others a plain AddItemRequest. On success it replaces cartProductItems, tracks
     * ADD_TO_CART and emits "success_cart_updation"; a failure emits "error_cart_updation".
     */
    suspend fun updateBasketItems(pid: String, qty: Int, size: String? = null, colour: String? = null, shipmentId: String? = null) {
        val request = AddItemRequest()
        request.productId = pid
        request.quantity = qty
        val bodyAdd: AddItemMaster = if (sthEnabled != null && sthEnabled == true) {
            AddItemRequestWithSth(productId = pid, quantity = qty, fromStoreId = "",deliveryType = "STH")
        } else {
            AddItemRequestWithBopis(productId = pid, quantity = qty,deliveryType = shipmentId?:"", fromStoreId = storeId ?: "")
        }
        val body = if (baseProductData?.cAvailableForInStorePickup == true) Gson().toJson(bodyAdd) else Gson().toJson(request)
        cartRepositoryApi.updateCartItem(true, body, cartId, this).onSuccess { result ->
            result.apiResponse?.let {
                // The list is replaced here, so it holds only the items from this response.
                cartProductItems.clear()
                cartProductItems.addAll(it.updateBasketResponse.productItems)
                trackProductEvent(null, AnalyticsEvent2.ADD_TO_CART,
                        mapOf("product_id" to pid, "size" to size, "color" to colour), pid, melrifenSource)
                priceEvents.emit("success_cart_updation")
            }
            result.error?.let { if (it.errorDetails.isNullOrEmpty().not()) handleError(it) }
        }.onFailure {
            priceEvents.emit("error_cart_updation")
        }
    }

    /**
     * Looks up the customer's baskets and adopts the first one's id, storing it in AppSession and
     * the Embrace logger. It then adds or updates the item depending on cartId. An empty basket
     * list or a null first id does nothing further and emits no event.
     */
    suspend fun createBasket(pid: String, qty: Int) {
        val correlationId = AppSession.customerId
        cartRepository.getCustomerBaskets(correlationId, this).onSuccess { result ->
            result.apiResponse?.basketResponse?.baskets?.let {
                if (it.isNotEmpty() && it[0].basketId != null) {
                    AppSession.basketId = it[0].basketId!!
                    basketId = it[0].basketId!!
                    EmbraceLogger.addBasketId(it[0].basketId)
                    // A qty of 0 only refreshes the basket id. This return leaves createBasket,
                    // and the error check below also skips handleError when qty is 0.
                    if (qty == 0) return
                    if (cartId == "") {
                        createBasketItems(pid, qty, size = selectedSize, stylistics = "", correlationId = "", shipmentId = selectedShipmentId)
                    } else {
                        updateBasketItems(pid, qty, size = selectedSize)
                    }
                }
            }
            result.error?.let { if (it.errorDetails.isNullOrEmpty().not() && qty != 0) handleError(it) }
        }.onFailure {
            priceEvents.emit("error_create_basket")
        }
    }

    /**
     * Creates a fresh basket and, when the response has an id, stores it in basketId, AppSession
     * and the Embrace logger, then emits "success_create_basket". pid and qty are not read. A
     * transport failure emits "error" on errorFlow rather than on priceEvents.
     */
    suspend fun createNewBasket(pid: String?, qty: Int) {
        cartRepository.createBasket(this).onSuccess { result ->
            result.apiResponse?.let {
                val createBasketResponse = it.createBasketResponse
                if (createBasketResponse?.basketId != null) {
                    basketId = createBasketResponse.basketId
                    AppSession.basketId = basketId
                    EmbraceLogger.addBasketId(basketId)
                    priceEvents.emit("success_create_basket")
                }
            }
            result.error?.let { if (it.errorDetails.isNullOrEmpty().not()) handleError(it) }
        }.onFailure {
            errorFlow.emit("error")
        }
    }

    /**
     * Builds the parameter map for two event types and always calls TealiumTracker.trackEvent. Any
     * other event is sent with null parameters. For PRODUCT_VIEW, data is read as the stylistics
     * flag passed to buildAnalyticsMap. For ADD_TO_CART, data is read as a map with product_id,
     * size and color keys.
     */
    fun trackProductEvent(
        activity: Activity?,
        event: AnalyticsEvent2,
        data: Any?,
        pid: String?,
        stylistics: Boolean
    ) {
        val eventName = event.value
        var trackingParams: MutableMap<String, Any?>? = null
        val source =  if (stylistics) "Melrifen" else "product page"

        when (event) {
            AnalyticsEvent2.PRODUCT_VIEW -> {
                // The label uses the master id alone when the reported id equals it, otherwise
                // master id and colour code. Example: master "M1" with colour "001" and id "X"
                // gives "M1-001 : name".
                val productId = pid ?: baseProductData?.id
                trackingParams =
                    buildAnalyticsMap(activity, data as? Boolean ?: false, productId)
                trackingParams["event_label"]=if (productId==baseProductData?.master?.masterId) "${baseProductData?.master?.masterId} : ${baseProductData?.name}" else "${baseProductData?.master?.masterId}-${baseProductData?.cColorCode} : ${baseProductData?.name}"
                trackingParams["event_category"]="ecommerce"
                trackingParams["event_action"]="product detail view - $source"
                // Takes the text before the first underscore of siteId, for example "en" from
                // "en_US"; it is "" when siteId is null.
                trackingParams["customer_language"]=MyApplication.siteId?.split("_")?.get(0) ?: ""
                // Formats the session total with two decimals, for example 12.5 becomes "12.50".
                trackingParams["cart_total"]=String.format("%.2f", AppSession.cartTotal)
                trackingParams["product_subbrand "]= arrayOf(baseProductData?.cSubBrand?:"")

            }
            AnalyticsEvent2.ADD_TO_CART -> {
                // An unchecked cast: a map of another type still passes. A non-map gives null,
                // which makes size, colour and sku fall back below.
                val params = data as? Map<String, String?>
                val productItem = cartProductItems.firstOrNull { it.productId == params?.get("product_id") }
                val product = variantProductData ?: baseProductData

                if (product != null) {
                    // Without price details, original price is the list price (or price when the
                    // list price is null), and both product_price and final price are the record's
                    // price.
                    val fallbackPrice = product.cListPrice ?: product.price
                    var from = fallbackPrice
                    var to = product.price
                    var listPrice = product.price

                    product.cPriceDetails?.let { pd ->
                        val priceRange = computePriceRange(pd, product)
                        priceRange.first?.let { from = it }
                        priceRange.second?.let { to = it }
                        pd.salePrice?.price?.let { listPrice = it }
                    }

                    // The difference is reported as a positive amount. Example: a non-clearance
                    // product with promos and list 50 gets to = 50; with sale 40 the discount is
                    // 10, sent as "10.00".
                    var discount = (to ?: 0.0f) - (listPrice ?: 0.0f)
                    if (discount < 0.0f) discount = abs(discount)

                    // The shipping option replaces every "me" in the cart line's shipmentId with
                    // "STH". Promo codes are lowercased with Locale.ROOT. Only product promotions
                    // with a promotional price are listed as coupon promos. With no product
                    // record, trackingParams stays null and the event is sent without parameters.
                    trackingParams = mutableMapOf(
                        "product_brand" to arrayOf(product.brand),
                        "product_color" to arrayOf(params?.get("color") ?: product.cColor),
                        "product_id" to arrayOf("${product.master?.masterId}-${product.cColorCode}"),
                        "product_name" to arrayOf(product.name),
                        "product_price" to arrayOf((to ?: 0.0f).toString()),
                        "product_final_price" to arrayOf((listPrice ?: 0.0f).toString()),
                        "product_original_price" to arrayOf((from ?: 0.0f).toString()),
                        "dept_code" to arrayOf(product.cDepartmentCode),
                        "product_primary_category" to arrayOf(product.primaryCategoryId),
                        "product_category" to arrayOf(product.productCategory1),
                        "product_category2" to arrayOf(product.productCategory2),
                        "product_category3" to arrayOf(product.productCategory3),
                        "product_category4" to arrayOf(product.productCategory4),
                        "product_category5" to arrayOf(product.productCategory5),
                        "subclass_code" to arrayOf(product.cSubclassCode),
                        "class_code" to arrayOf(product.cClassCode),
                        "product_size" to arrayOf(params?.get("size") ?: ""),
                        "product_sku" to arrayOf(params?.get("product_id") ?: ""),
                        "event_label"  to "${baseProductData?.id} : ${baseProductData?.name}",
                        "event_category"  to "ecommerce",
                        "event_action"  to "add to cart - $source",
                        "product_is_clearance" to arrayOf("${product.cIsClearance}"),
                        "product_quantity" to arrayOf(productItem?.quantity),
                        "product_shipping_options" to arrayOf(productItem?.shipmentId?.replace("me", "STH")),
                        "product_promo_code" to (productItem?.priceAdjustments?.map { it.promotionId?.lowercase(Locale.ROOT) }?.toTypedArray() ?: emptyArray()),
                        "cart_total" to String.format("%.2f", AppSession.cartTotal),
                        "product_coupon_discount" to arrayOf(String.format("%.2f", discount)),
                        "product_coupon_promo" to product.productPromotions?.filter { it._type=="product_promotion" && it.promotionalPrice!==null }?.map { it.promotionId.toString() }?.toTypedArray(),
                        "product_subbrand" to arrayOf(baseProductData?.cSubBrand?:""),
                        "melrifen_products" to arrayOf("${stylistics}")
                    )
                }

                // The device tag is added only for Melrifen-sourced events, and only when a
                // product was available to build params.
                if(stylistics && trackingParams != null){
                    trackingParams["device_type"] = "mobile"
                }


            }
            else -> {
                trackingParams = null
            }
        }

        // Reached for every event type, including those that left trackingParams null.
        TealiumTracker.trackEvent(eventName, trackingParams)
    }

    /**
     * Sends the same map buildAnalyticsMap gives as a direct "product_view" event, without the
     * label, category, action and cart fields that trackProductEvent adds.
     */
    fun trackProductView(activity: Activity?, data: Any?, pid: String?) {
                val trackingParams =
                    buildAnalyticsMap(activity, data as? Boolean ?: false, pid ?: baseProductData?.id)
        TealiumTracker.trackEventDirect("product_view", trackingParams)
    }

    fun trackViewItem(activity: Activity?, pid: String) {
        val analyticsBuilder = BranchUniversalObject()
                .setContentMetadata(
                ContentMetadata().setRating(baseProductData?.cBvAverageRating?.toDoubleOrNull(),baseProductData?.cBvRatingRange?.toDoubleOrNull(),baseProductData?.cBvReviewCount?.toIntOrNull()
                ).setPrice("${baseProductData?.cPriceDetails?.variants?.get(pid)?.price
                ?: baseProductData?.cPriceDetails?.salePrice?.price
                ?: baseProductData?.price
                ?: baseProductData?.cListPrice}".toDoubleOrNull(), CurrencyType.USD)
                    .setProductName(baseProductData?.name).setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                    .setQuantity(1.0).setSku(baseProductData?.id)
                    .setProductBrand(baseProductData?.brand)
                .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
            )
        // The coupon is the first promotion's id, or null when the product has none.
        BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
            .setCoupon(baseProductData?.productPromotions?.getOrNull(0)?.promotionId)
            .setCurrency(CurrencyType.USD)
            .setDescription("Customer view the product on PDP.")
            .setRevenue("${baseProductData?.cPriceDetails?.variants?.get(pid)?.price
            ?: baseProductData?.cPriceDetails?.salePrice?.price
            ?: baseProductData?.price
            ?: baseProductData?.cListPrice}".toDoubleOrNull() ?: 0.0)
            .addContentItems(analyticsBuilder)
            .logEvent(activity)
    }




    /**
     * Logs a Branch ADD_TO_CART event. The price chain stops at the record price and defaults to
     * 0.0, and the quantity is read from the cart line for pid. It therefore reports a quantity
     * only after cartProductItems holds that line.
     */
    fun trackAddToCart(activity: Activity?, pid: String) {
        val productItem = cartProductItems.find { it.productId == pid }
        val analyticsBuilder = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                        .setRating(baseProductData?.cBvAverageRating?.toDoubleOrNull(),baseProductData?.cBvRatingRange?.toDoubleOrNull(),baseProductData?.cBvReviewCount?.toIntOrNull())
                        .setPrice("${baseProductData?.cPriceDetails?.variants?.get(pid)?.price
                            ?: baseProductData?.cPriceDetails?.salePrice?.price
                            ?: baseProductData?.price}".toDoubleOrNull() ?: 0.0, CurrencyType.USD)
                        .setProductBrand(baseProductData?.brand)
                        .setProductName(baseProductData?.name)
                        .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                        .setQuantity(productItem?.quantity?.toDouble())
                        .setSku(pid)
                .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
            )
        BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
            .setCoupon(baseProductData?.productPromotions?.getOrNull(0)?.promotionId)
            .setCurrency(CurrencyType.USD)
            .setDescription("Customer added item to cart")
            .setRevenue("${baseProductData?.cPriceDetails?.variants?.get(pid)?.price
                ?: baseProductData?.cPriceDetails?.salePrice?.price
                ?: baseProductData?.price}".toDoubleOrNull() ?: 0.0)
            .addContentItems(analyticsBuilder)
            .logEvent(activity)
    }

    /**
     * Adds product fields to the page data layer for "product". It returns that layer unchanged
     * when neither a variant nor a base record is loaded. Prices follow the same computePriceRange
     * steps as ADD_TO_CART tracking.
     */
    fun buildAnalyticsMap(
        activity: Activity?,
        stylistics: Boolean,
        pid: String?
    ): MutableMap<String, Any?> {
        val analytics = TealiumTracker.buildPageDataLayer("product", activity)
        val it = variantProductData?:baseProductData?:return  analytics

        val productName =  it.name
        // True when pid equals the master id. In that case page_id is the lowercased name and
        // page_type is "product variations"; otherwise page_id has the form "PRODUCT: name (id)".
        val isVariant =  pid == it.master?.masterId
        // Reports "NO" only when the master is explicitly orderable; false or null gives "YES".
        analytics["out_of_stock_global"]=if(it.master?.orderable==true) arrayOf("NO") else arrayOf("YES")
        analytics["is_clearance"]= arrayOf("${it.cIsClearance?:false}")
        analytics["page_category"]=productName?.lowercase(Locale.ROOT)
        analytics["page_context_title"]=productName?.lowercase(Locale.ROOT)
        analytics["page_context_type"]="product"
        analytics["page_id"]=  if(isVariant) productName?.lowercase(Locale.ROOT) else "PRODUCT: $productName (${it.id})"
        analytics["page_name"]=productName
        analytics["screen_title"]=productName
        analytics["page_type"]=if(isVariant) "product variations" else "product"
        analytics["product_brand"]= arrayOf(it.brand)
        analytics["product_color"]= arrayOf(it.cColor?.lowercase(Locale.ROOT)?:"")
        // Melrifen events report the master id alone. Other events append the colour code.
        analytics["product_id"]= arrayOf( if(stylistics) it.master?.masterId else "${it.master?.masterId}-${it.cColorCode}")
        analytics["product_name"]= arrayOf(productName)


        // Example: clearance without promos, list 50, sale 30. The price range gives original
        // price "50.0", product_price 30.0 and final price "30.0".
        val fallbackPrice = it.cListPrice ?: it.price
        var from = fallbackPrice
        var to = it.price
        var listPrice= it.price

        it.cPriceDetails?.let { pd ->
            val priceRange = computePriceRange(pd, it)
            priceRange.first?.let { from = it }
            priceRange.second?.let { to = it }
            pd.salePrice?.price?.let { listPrice = it }
        }



        analytics["product_final_price"]= arrayOf((listPrice ?: 0.0f).toString())
        analytics["product_original_price"]= arrayOf((from ?: 0.0f).toString())
        analytics["product_price"]= arrayOf(to)
        analytics["product_primary_category"]= arrayOf(it.primaryCategoryId)
        analytics["product_category"]= arrayOf(it.productCategory1)
        analytics["product_category2"]= arrayOf(it.productCategory2)
        analytics["product_category3"]= arrayOf(it.productCategory3)
        analytics["product_category4"]= arrayOf(it.productCategory4)
        analytics["product_category5"]= arrayOf(it.productCategory5)
        analytics["subclass_code"]= arrayOf(it.cSubclassCode)
        analytics["class_code"]= arrayOf(it.cClassCode)
        analytics["dept_code"]= arrayOf(it.cDepartmentCode)
        // A missing size is reported as "0", while product_size uses the selected size or "".
        analytics["c_size"]= arrayOf(it.cSize?:"0")
        analytics["product_size"]=arrayOf(selectedSize ?: "")
        // At most the first five orderable variant SKUs are reported
        analytics["product_sku"]=  if(melrifenActive) arrayOf(pid) else it.variants?.filter { it.orderable==true }?.map { it.productId }?.takeIf { it.isNotEmpty() }?.take(5)?.toTypedArray()?: emptyArray()
        val listSafe = to ?:0.0f
        val sales=listPrice ?:0.0f
        // The difference is not made absolute here, so a sale price above to gives a negative
        // value. Example: to 30 and sale 40 gives "-10.00".
        analytics["product_coupon_discount"]= arrayOf(String.format("%.2f", listSafe - sales))
        analytics["product_coupon_promo"]= it.productPromotions?.filter { it._type=="product_promotion" && it.promotionalPrice!==null }?.map { it.promotionId.toString() }?.toTypedArray()
        analytics["product_subbrand "]= arrayOf(it.cSubBrand?:"")
        return analytics
    }

    /**
     * Each emit helper launches on scope so click handlers can call it without suspending; after
     * cancelScope the event is not emitted.
     */
    fun emitDefaultError() {
        scope.launch {
            priceEvents.emit("error_default")
        }
    }

    fun emitErrorInSeam() {
        scope.launch {
            priceEvents.emit("error_inseam")
        }
    }

    fun emitErrorSize() {
        scope.launch {
            priceEvents.emit("error_size")
        }
    }

    fun emitViewAllClicked() {
        scope.launch {
            priceEvents.emit("view_all_clicked")
        }
    }

    fun emitWishlistClicked() {
        scope.launch {
            priceEvents.emit("wishlist_clicked")
        }
    }

    /**
     * Sister styles are set only when the label, size value, related size value and extended items
     * are all non-empty. Otherwise the cached list is cleared while extSizeLabel and extSizeValue
     * keep their old text.
     */
    fun updateSizeLabels(detail: ProductDetailData?) {
        if (detail?.cExtSizeLabel.isNullOrEmpty().not() && detail?.cExtSizeValue.isNullOrEmpty().not() && detail?.cExtRelatedProductSizeValue.isNullOrEmpty().not() && detail?.cExtendedItems.isNullOrEmpty().not()) {
            extSizeLabel = "${detail?.cExtSizeLabel}"
            extSizeValue = "${detail?.cExtSizeValue}"
            ProductDetailCache.setSisterStyles(detail?.cExtSizeValue,detail?.cExtRelatedProductSizeValue,detail?.cExtendedItems  )
        } else {
          ProductDetailCache.getSisterStyles().clear()
        }
    }

    /**
     * Hands the raw response string and this view model to ItemRemovalHandler, run as a coroutine
     * on scope.
     */
    override fun onResponse(response: String?) {
       scope.launch(block = ItemRemovalHandler(response, this))
    }

    /**
     * Stores the response and the first item's id, then emits the response on wishlistFlow. Server
     * error details go to handleError, and a failed call emits "error" on errorFlow.
     */
    suspend fun fetchWishlist(customerId: String?) {
        wishlistRepository.getWishlist(customerId, this).onSuccess { result ->
            result.apiResponse?.let {
                wishlistResponse = it.getCustomerWishlistResponse
                wishlistResponse.customerProductListItems.firstOrNull()?.let {
                    wishlistItemId = it.id
                }
                wishlistFlow.emit(wishlistResponse)
            }
            result.error?.let {
                if (it.errorDetails.isNullOrEmpty()
                        .not()
                ) handleError(it)
            }
        }.onFailure {
            errorFlow.emit("error")
        }
    }

    /**
     * Reads the customer id before the call. On success it re-fetches the wishlist and then emits
     * "success_wishlist", so wishlistEvents fire before the success event; a failure emits
     * "error_wishlist".
     */
    suspend fun addToWishlist(productId: String?) {
        val customerId = AppSession.customerId
        wishlistRepository.addToWishlist(productId, this).onSuccess { result ->
            if (result.apiResponse != null) {
                fetchWishlist(customerId)
                priceEvents.emit("success_wishlist")
            }
            result.error?.let {
                if (it.errorDetails.isNullOrEmpty()
                        .not()
                ) handleError(it)
            }
        }.onFailure {
            priceEvents.emit("error_wishlist")
        }
    }

    /**
     * Launched on scope so the non-suspend callers can use it. Every caller first checks that
     * errorDetails is non-empty, which the [0] and first() reads rely on. Only the first detail is
     * examined, and errorType is preferred over type.
     */
    private fun handleError(errorModel: ErrorModel) {
        scope.launch {
            // Interpolation turns a null message into the text "null". Only the not-available
            // branch replaces it, with the message or "".
            errorMessage = "${errorModel.errorDetails[0].message}"

            if ((errorModel.errorDetails.first().errorType ?: errorModel.errorDetails.first().type)
                    .equals("BasketNotFoundException")
            ) {
                priceEvents.emit("baseket_not_found")
            } else if ((errorModel.errorDetails.first().errorType ?: errorModel.errorDetails.first().type)
                    .equals("ProductItemNotAvailableException")
            ) {
                errorMessage = errorModel.errorDetails.first().message ?: ""
                priceEvents.emit("product_not_available")
            } else {
                apiErrorFlow.emit("api_error")
            }

        }
    }

    /**
     * Does nothing until a basket id is known. On success it stores any resource state, and it
     * passes the items to GranifyHelper only when the kill-switch flag is true. An empty or
     * missing item list, or a failed call, emits "error".
     */
    suspend fun syncCart() {
        if (basketId.isEmpty()) return
        cartRepositoryApi.getCart(basketId, this).onSuccess { result ->
            result.apiResponse?.let {
                it.resourceState?.let { state -> MyApplication.resourceState = state }
                if (it.productItems.isNullOrEmpty().not()) {
                    if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true && it.productItems!!.isNotEmpty()) {
                        GranifyHelper.trackCart(it.productItems)
                    }
                } else {
                    priceEvents.emit("error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }
    }

    /**
     * Sent under the "product_view" event name, with only an out-of-stock action, category and
     * product name as label.
     */
    fun trackOutOfStock() {
        val params = mutableMapOf<String, Any?>(
            "event_action" to "out of stock",
            "event_category" to "engagement",
            "event_label" to (baseProductData?.name?:"")
        )
        TealiumTracker.trackEvent("product_view", params)
    }

    /**
     * Wraps the product list from buildProductParams in a single ProductDetailView context event
     * and sends it through a new MonetateService.
     */
    suspend fun sendMonetateEvent(pId: String?) {
        val monetatePayload = HashMap<String, Any>()
        monetatePayload["eventType"] = "monetate:context:ProductDetailView"
        monetatePayload["products"] = buildProductParams(pId)
        MonetateService().fetchDecisionWithEvents(mutableListOf(monetatePayload), this)
    }

    /**
     * Uses wishlistItemId from the last fetchWishlist together with productId. Any successful call
     * emits "item_removed_success" without inspecting the result.
     */
    suspend fun removeWishlistItem(productId: String?) {
        wishlistRepository.removeFromWishlist(productId, wishlistItemId, this).onSuccess {
            priceEvents.emit("item_removed_success")
        }.onFailure {
            priceEvents.emit("error_wishlist")
        }
    }

    fun emitAddToBagClicked() {
        scope.launch {
            priceEvents.emit("add_to_bag_clicked")

        }
    }

    // The price bar's minus and plus and the page's view-bag button (the page's handler's events).
    fun emitQuantityMinusClicked() {
        scope.launch { priceEvents.emit("quantityMinusClicked") }
    }

    fun emitQuantityPlusClicked() {
        scope.launch { priceEvents.emit("quantityPlusClicked") }
    }

    fun emitViewBagClicked() {
        scope.launch { priceEvents.emit("view_bag_clicked") }
    }

    fun emitLearnMoreClicked() {
        scope.launch {
            priceEvents.emit("learn_more_clicked")
        }
    }
    fun emitShopNow() {
        scope.launch {
            priceEvents.emit("shop_now")
        }
    }

    /**
     * Takes only the first record of the response as productDetail and refreshes ats and orderable
     * from its inventory. An empty or null list leaves all three as they were.
     */
    fun applyProductData(
        detailModel: ProductDetailModel?
    ) {
        val data = detailModel?.productResponse?.data
        if (data != null && data.isNotEmpty()) {
            productDetail = data[0]
            ats = productDetail?.inventory?.ats
            orderable = productDetail?.inventory?.orderable
        }
        // A non-null body is stored even when empty, unlike the plain-load path of
        // fetchProductDetail. Only "&amp" is stripped.
        if (detailModel?.shippingReturnsResponse?.cBody != null
        ) shippingReturnsHtml.set(
            detailModel.shippingReturnsResponse!!.cBody!!.replace("&amp", "")
        )
    }

    /**
     * Cancels every coroutine launched on scope, including the emit helpers, handleError and
     * onResponse. This is permanent: later launches on this object do not run.
     */
    fun cancelScope() {
        scope.cancel()
    }

    /**
     * Implements Carter with an empty addCurrentProductToCart, so calling it does nothing.
     */
    class NoOpCarter : Carter {
        override fun addCurrentProductToCart() {}
    }

}
