package checkout

import com.elvatix.torrid.model.ResourceStates
import app.api2.ItemAddRepository
import android.app.Activity
import android.content.Context
import app.api.CartTopBannerRepository
import app.api2.CartTopBannerRequest
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemRequestWithSth
import com.elvatix.torrid.utils.GlobalFunctions
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.BannerRepository2
import app.api2.GlobalBannerRequest
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.CustomApiResult
import androidx.lifecycle.viewModelScope
import checkout.CartActionListener
import app.auth.CartRepository
import app.auth.DonationServices
import app.auth.PaymentGateway
import app.auth.ProfileRepository
import app.network.ResponseListener
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.SignInResponse
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.GetProductVariationResponse
import com.elvatix.torrid.model.VariantsDonate
import com.elvatix.torrid.model.GlobalBannerResponseModel
import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.auth.RecommendationRepository
import app.auth.RewardCashRepository
import app.network.ServiceUrls
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.CashList
import com.elvatix.torrid.model.ProductRewardListModel
import com.elvatix.torrid.model.RecommendedListDataModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.model.RewardsList
import com.elvatix.torrid.model.TorridCashListModel
import com.elvatix.torrid.model.TorridRewardListModel
import com.google.gson.Gson
import com.paypal.android.corepayments.CoreConfig
import kotlin.math.absoluteValue

/**
 * The bag screen's view model: the basket, session and store work of [CheckoutViewModel], its
 * results reported on [priceEvents].
 */
class CartViewModel : CheckoutViewModel(), ResponseListener {
    // The basket as last fetched, and its items.
    var addItemResponse = AddItemResponse()
    var cartItems = ArrayList<ProductItemsAddItem>()
    var cartId = ""
    var errorMessage = ""

    // Rewards and Torrid Cash of the signed-in customer.
    var rewardsData = GetEpsilonRewardsAndCashResponse()
    var rewardsExpanded = false
    var cashExpanded = false

    var bannerInfo = GlobalBannerResponseModel()
    var promoBanner = GlobalBannerResponseModel()

    // Order summary amounts.
    var subtotal = 0f
    var promoDiscount = 0f
    var couponDiscount: Float? = null
    var taxCredit = 0f
    var totalSavings = 0f
    var todaysSavings = 0f
    var todaysTotal = 0f
    // The total before savings: the lines' list prices.
    var listTotal = 0f

    // Out-of-stock items the screen offers to remove, one at a time.
    var oosItems: MutableList<ProductItemsAddItem> = mutableListOf()
    var removedItems = ArrayList<String>()
    var selectedItemId = ""
    var donateProductId = ""
    var isCartUpdateTracked = false
    var isPaymentInProgress = false
    var isCheckoutBlocked = false
    var checkoutDisabled: Boolean? = null
    var refresh: Boolean? = null
    var couponInvalid = false
    var donationMessage = ""
    var shippingType = ""
    // The signed-in customer's addresses, and the account's content slot (next reward text).
    var addressData = SignInResponse()
    private var customerProfile = CustomerProfileModel()

    fun getCustomerProfile() = customerProfile
    var slotModel = AccountSlotIdResponse()
    val showEmptyCart = MutableLiveData<Boolean>()
    // The donation product and the amounts offered for it.
    val donationData = MutableLiveData<GetProductVariationResponse>()
    val donations: List<VariantsDonate> get() = donationData.value?.variants.orEmpty()

    // Loading of the whole bag (Loading) or of one part of it (Partial).
    sealed class ParentViewToggle {
        data class Loading(val value: Boolean) : ParentViewToggle()
        data class Partial(val value: String?) : ParentViewToggle()
    }

    private val viewToggleFlow = MutableStateFlow<ParentViewToggle>(ParentViewToggle.Loading(true))
    // A reload: whether to refresh, and the delivery types to fetch.
    private val reloadFlow = MutableSharedFlow<Pair<Boolean, String?>>()
    private val torridCashFlow = MutableSharedFlow<Boolean>()
    private val apiLoaderFlow = MutableSharedFlow<Boolean>()

    fun getViewToggleFlow(): StateFlow<ParentViewToggle> = viewToggleFlow
    fun getReloadFlow(): SharedFlow<Pair<Boolean, String?>> = reloadFlow
    fun getTorridCashFlow(): SharedFlow<Boolean> = torridCashFlow
    fun getApiLoaderFlow(): SharedFlow<Boolean> = apiLoaderFlow

    fun updatePartialView(part: String?) {
        viewToggleFlow.value = ParentViewToggle.Partial(part)
    }

    fun setIsLoadingCart(loading: Boolean) {
        isLoading = loading
        viewToggleFlow.value = ParentViewToggle.Loading(loading)
    }

    fun hideApiLoader() {
        viewModelScope.launch { apiLoaderFlow.emit(false) }
    }

    fun reloadCart() {
        viewModelScope.launch { reloadFlow.emit(Pair(true, null)) }
    }

    fun refreshCart() = fetchBasket(this)

    // The bag as the shop holds it, priced (NGAConnect-CalculateBasket), kept for the screen.
    fun refreshCartFromApi() = viewModelScope.launch {
        setIsLoadingCart(true)
        CartRepository.getInstance().getCart(AppSession.basketId ?: "", this@CartViewModel)
            .onSuccess { result ->
                result.apiResponse?.let {
                    addItemResponse = it
                    cartItems = ArrayList(it.productItems.orEmpty())
                    cartId = it.basketId ?: ""
                    // The promo line: the adjustments of its promo codes (not cash or rewards), as the confirmation sums them.
                    promoDiscount = it.couponItems.orEmpty().filter { c -> c.cTorridCashRCNumber.isNullOrEmpty() && c.code?.contains("TC") == false && !c.code.contains("RC") }
                        .sumOf { c -> it.orderPriceAdjustments?.find { a -> a.couponCode == c.code }?.price?.toDouble() ?: 0.0 }.toFloat()
                    // Today's total and savings, as the review's summary works them out: the subtotal (kept when the basket
                    // gives none), and its gap to the lines' list prices, less the round-up donation.
                    if (it.productSubTotal != null) todaysTotal = it.productSubTotal
                    listTotal = 0f
                    it.productItems?.forEach { line -> listTotal += line.cTotalListPrice ?: 0f }
                    todaysSavings = todaysTotal.minus(listTotal).absoluteValue.minus(it.cRoundUpDonation ?: 0f)
                }
                priceEvents.emit("success")
            }
            .onFailure { priceEvents.emit("baseket_error") }
        setIsLoadingCart(false)
    }

    fun refreshCartAuth() = fetchBasketAuth(true, this)

    // Fetches the basket, then reports the event that asked for it.
    fun fetchCart(event: String, deliveryTypes: String = "") {
        viewModelScope.launch {
            BasketUpdateLambda(this@CartViewModel, this@CartViewModel, false)(this)
            priceEvents.emit(event)
        }
        if (deliveryTypes.isNotEmpty()) viewModelScope.launch { reloadFlow.emit(Pair(false, deliveryTypes)) }
    }

    // Loads the bag and returns once it is loaded.
    suspend fun loadCart(listener: ResponseListener, context: Context?) {
        fetchBasket(listener).join()
    }

    // The customer's profile: addresses and rewards.
    fun refreshCustomerData(listener: ResponseListener, context: Context?) {
        viewModelScope.launch {
            ProfileRepository.getInstance().getCustomerProfile(AppSession.customerId ?: "", listener, true)
                .onSuccess { result ->
                    (result.apiResponse as? CustomerProfileModel)?.let { profile ->
                        customerProfile = profile
                        profile.getCustomerProfileResponse?.let { addressData = it }
                        profile.getEpsilonRewardsAndCashResponse?.let { fresh ->
                            // Rewards the bag put on the basket stay marked applied when the profile is read again.
                            fresh.rewardDetails?.forEach { r -> r.isAppliedLocal = rewardsData.rewardDetails.orEmpty().any { it.rewardID == r.rewardID && it.isAppliedLocal } }
                            // So does her cash: the cash switch reads the cards applied (isAppliedSuccess).
                            fresh.epRewards?.epRewards?.forEach { c -> c.isAppliedLocal = rewardsData.epRewards?.epRewards.orEmpty().any { it.rewardID == c.rewardID && it.isAppliedLocal }; c.isAppliedSuccess = c.isAppliedLocal }
                            rewardsData = fresh
                        }
                    }
                    priceEvents.emit("We did not get any changes in Email, First Name and Last Name")
                }
                .onFailure { priceEvents.emit("error_profile") }
        }
    }

    // Pickup availability of the bag's items at the chosen stores.
    suspend fun submitBopisRequest(
        checkoutViewModel: CheckoutViewModel, query: String, ids: String, storeIds: String,
        listener: ResponseListener, actionListener: CartActionListener
    ) {
        PaymentGateway.getInstance().queryInventory(checkoutViewModel, query, ids, storeIds, listener, actionListener)
        // The bag lists its items once their pickup availability is known.
        priceEvents.emit("update_cart_data")
    }

    suspend fun applyPromoCode(code: String) {
        PaymentViewModel.getServiceLocator().applyCoupon(true, code, cartId, this)
            .onSuccess { result ->
                // The shop's refusal arrives as a result that carries its error, as the services answer.
                val error = (result as? CustomApiResult<*>)?.error ?: return@onSuccess run {
                    reloadCart()
                    priceEvents.emit("success_promo_code")
                }
                couponInvalid = true
                errorMessage = error.errorDetails.firstOrNull()?.message ?: ""
                priceEvents.emit("coupon_tc_error")
            }
            .onFailure {
                couponInvalid = true
                errorMessage = it.message ?: ""
                priceEvents.emit("api_error")
            }
    }

    suspend fun removeCoupon(couponItemId: String, code: String) {
        PaymentViewModel.getServiceLocator().applyAltCoupon(false, couponItemId, cartId, this)
            .onSuccess { reloadCart() }
            .onFailure { priceEvents.emit("api_error") }
        EmbraceLogger.logInfo("Cart coupon removed $code")
    }

    // The estimated delivery dates of the basket.
    suspend fun initNarvar(listener: ResponseListener, context: Context?) {
        fetchDeliveryDate(listener, AppSession.basketId ?: "", AppSession.sessionId ?: "")
    }

    fun refreshSession(sessionId: String?, customerId: String?) {
        AppSession.sessionId = sessionId
        AppSession.customerId = customerId
        fetchBasketAuth(true, this)
    }

    // Empties the bag: the shop's lines go as the bag's rows remove them, then the bag reloads
    // and its loading flow shows it empty.
    suspend fun clearBasket() {
        cartItems.mapNotNull { it.itemId }.forEach {
            CartRepository.getInstance().updateCartItem(true, "{\"quantity\":0}", it, this)
        }
        reloadCart()
    }

    fun clearBasketItem(basketId: String) {
        cartId = basketId
        AppSession.basketId = basketId
    }

    fun setBasketId(basketId: String) {
        cartId = basketId
        AppSession.basketId = basketId
    }

    // The donation product offered in the bag.
    suspend fun fetchDonations() {
        DonationServices.getInstance().fetchDonations(this)
            .onSuccess { result ->
                result.apiResponse?.getProductVariationResponse?.let {
                    donationData.postValue(it)
                    priceEvents.emit("success_donation")
                }
            }
            .onFailure { priceEvents.emit("error_donation") }
    }

    // Global-e ("GE") store data: the countries, currencies and prices of the shopper's country.
    suspend fun loadStoreData(store: String = "") {
        if (store != "GE") return BasketUpdateLambda(this, this, true)(viewModelScope)
        fetchCountries(this)
        fetchCurrencies(this)
        fetchMerchantPrice(this)
    }

    // Moves an item to another fulfilment (ship, pick up or ship to store) at the given store.
    suspend fun fulfillItem(itemId: String, productId: String, storeId: String, deliveryType: String, quantity: Int) {
        val body = "{\"product_id\":\"$productId\",\"quantity\":$quantity," +
            "\"c_deliveryType\":\"$deliveryType\",\"c_fromStoreId\":\"$storeId\"}"
        CartRepository.getInstance().updateCartItem(false, body, itemId, this)
            .onSuccess { reloadCart() }
            .onFailure { priceEvents.emit("api_error") }
    }

    // An out-of-stock item leaves the bag (quantity 0); the removed ids are kept for the local cart.
    suspend fun removeOutOfStockItem(itemId: String, reload: Boolean, name: String) {
        CartRepository.getInstance().updateCartItem(true, "{\"quantity\":0}", itemId, this)
            .onSuccess {
                removedItems.add(itemId)
                oosItems.removeAll { it.itemId == itemId }
                if (reload) reloadCart()
            }
            .onFailure { priceEvents.emit("api_error") }
        EmbraceLogger.logInfo("Cart removed out-of-stock item $name")
    }

    fun selectShippingType(type: String) {
        shippingType = type
    }

    fun showCartDetails(show: Boolean) {
        viewToggleFlow.value = ParentViewToggle.Loading(!show)
    }

    // Cart lines as the recommendation service takes them.
    fun buildMonetateCartLines(items: List<ProductItemsAddItem>?): List<Map<String, Any>> =
        items.orEmpty().map {
            mapOf(
                "pid" to (it.productId ?: ""),
                "sku" to (it.productId ?: ""),
                "quantity" to (it.quantity ?: 0),
                "value" to String.format("%.2f", it.price ?: 0f),
                "currency" to "USD"
            )
        }

    // The default store from where the shopper is, on the bag's first load.
    fun initLocation(activity: Activity?) = resolveDefaultStore(this, activity)

    // The bag's top banner, from the storefront or the gateway.
    suspend fun fetchCartBanner() {
        val source = if (MyApplication.sfccApiEnabled) CartTopBannerRequest() else CartTopBannerRepository()
        source.fetchOrders(this)
            .onSuccess { result -> result.apiResponse?.slotConfigurationResponse?.let { bannerInfo = it } }
            .onFailure { priceEvents.emit("banner_error") }
    }

    // The header promos (the cart middle banner slot) and messages (the cart top banner).
    private val headerPromos = MutableLiveData<List<BannerModel>>()
    fun getHeaderPromosLiveData(): LiveData<List<BannerModel>> = headerPromos
    fun getHeaderPromos(): List<BannerModel> = promoBanner.banners.orEmpty()
    fun getHeaderMessages(): List<BannerModel> = bannerInfo.banners.orEmpty()
    val headerItems: List<BannerModel> get() = getHeaderMessages()

    // Out-of-stock items, the gift cards apart.
    val oosProductItemArray: ArrayList<ProductItemsAddItem> get() = ArrayList(oosItems.filter { it.gift != true })
    val oosGC: ArrayList<ProductItemsAddItem> get() = ArrayList(oosItems.filter { it.gift == true })

    suspend fun fetchPromoBanner() {
        BannerRepository2().clearCart(this)
            .onSuccess { result ->
                result.apiResponse?.slotConfigurationResponse?.let {
                    promoBanner = it
                    headerPromos.postValue(it.banners.orEmpty())
                }
            }
            .onFailure { priceEvents.emit("banner_error") }
    }

    // The site-wide banners, kept in the session for the other screens.
    suspend fun fetchGlobalBanners() {
        GlobalBannerRequest().fetchSizeGuide(this, "ngaconnect-global-banner")
            .onSuccess { result ->
                result.apiResponse?.slotConfigurationResponse?.banners?.let {
                    AppSession.sfccBanners = it
                    priceEvents.emit("success_global_banner")
                }
            }
            .onFailure { priceEvents.emit("banner_error") }
    }

    // One unit of the donation product goes into the bag, shipped; the bag is then reloaded.
    suspend fun donateAuth() {
        if (donateProductId.isEmpty()) return
        val items = arrayListOf<Any>(
            AddItemRequestWithSth(productId = donateProductId, quantity = 1, fromStoreId = "", deliveryType = "STH")
        )
        val requestMap: HashMap<String, Any> = hashMapOf("add_item_request" to items)
        CartRepository.getInstance().addItemsToBasket(items, GlobalFunctions.getRequestHeaders(), requestMap, this)
            .onSuccess { reloadCart() }
            .onFailure { priceEvents.emit("error_donation") }
    }

    // A donation pill was tapped: its product is what "donate" adds to the bag.
    fun selectDonation(productId: String) {
        donateProductId = productId
    }

    // Tells the screen that a donation was chosen: the screen adds it to the bag.
    fun refreshSelection() {
        viewModelScope.launch { priceEvents.emit("donate_clicked") }
    }

    fun triggerAuthAction(event: String) {
        viewModelScope.launch { priceEvents.emit(event) }
    }

    suspend fun triggerCheckout(event: String) {
        // The bag's checkout branch: a shopper signed in goes on to the checkout, a guest signs in first.
        // Outside the US the checkout is Global-e's page: the basket is patched asking its cart
        // token ("GE"), which the page's address ends with (getCheckoutUrl).
        if (!isCheckoutBlocked && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode != "US") {
            ItemAddRepository().updateResourceState(AppSession.basketId ?: "", ResourceStates(), "GE", "", this)
                .onFailure { priceEvents.emit("api_error"); return }
                .getOrNull()?.apiResponse?.addItemResponse?.let { addItemResponse = it }
        }
        priceEvents.emit(if (isCheckoutBlocked) "checkout_blocked" else "patch_success")
    }

    fun updateTorridCash() {
        viewModelScope.launch { torridCashFlow.emit(true) }
    }

    // The reward chosen on the bag for each program (Torrid Rewards, Torrid Cash).
    val rewardSelections = HashMap<String, String>()

    fun saveRewardSelection(programName: String, rewardId: String) {
        rewardSelections[programName] = rewardId
    }

    /**
     * Applies the bag's rewards of one type ("reward", "product_reward", "cash" or "max reward") as
     * the payment step does: the rewards and cash marked applied on the screen travel in the reward
     * headers, and a successful apply reloads the bag.
     */
    suspend fun applyRewardType(type: String) {
        val sfcc = MyApplication.sfccApiEnabled
        val prefix = if (sfcc) "x-nga-" else "x-ps-"
        val headers = hashMapOf("${prefix}reward-flag" to "false", "${prefix}cash-reward-flag" to "false",
            "x-nga-product-reward-flag" to "false")
        fun list(json: String) = if (sfcc) ServiceUrls.quoteJsonString(json) else json
        val applied = rewardsData.rewardDetails.orEmpty().filter { it.isAppliedLocal }
        val (loyalty, rewards) = applied.partition { it.isLoyaltyReward == true }
            .let { (a, b) -> listOf(a, b).map { l -> l.map { RewardsList(it.rewardName, it.rewardID, it.rewardValue.toInt(), it.rewardType) } } }
        if (type == "reward" || type == "max reward") {
            headers["${prefix}reward-flag"] = "true"
            if (rewards.isNotEmpty()) headers["${prefix}reward-list"] = list(Gson().toJson(TorridRewardListModel(rewards)))
        }
        if (type == "product_reward" || type == "max reward") {
            headers["x-nga-product-reward-flag"] = "true"
            if (loyalty.isNotEmpty()) headers["x-nga-product-reward-list"] = list(Gson().toJson(ProductRewardListModel(loyalty)))
        }
        if (type == "cash") {
            headers["${prefix}cash-reward-flag"] = "true"
            val cash = rewardsData.epRewards?.epRewards.orEmpty().filter { it.isAppliedLocal == true }.map { CashList(it.rewardID) }
            if (cash.isNotEmpty()) headers["${prefix}cash-reward-list"] = list(Gson().toJson(TorridCashListModel(cash)))
        }
        val body = AddTorridRewardCashModel(ResourceState(MyApplication.lazyCountryIso))
        RewardCashRepository.getInstance().addRewardCash(false, headers, body, type, AppSession.basketId ?: "", this)
            .onSuccess { reloadCart() }
            .onFailure { priceEvents.emit("api_error") }
    }

    // The Global-E checkout page of this bag: its cart token, put after the checkout base address.
    fun getCheckoutUrl(): String? = addItemResponse.token

    // The PayPal set-up for the bag's checkout, made once the bag shows items.
    var payPalConfig: CoreConfig? = null

    fun initPayPallInstance() {
        payPalConfig = MyApplication.getInstance().getPayPalConfig()
    }

    // Recommendations for the bag, from its first product, kept for the recommendations strip.
    var recommendations: RecommendedListDataModel? = null

    suspend fun fetchCartRecommendations() {
        val productId = cartItems.firstOrNull()?.productId ?: return
        RecommendationRepository.getInstance().fetchRecommendations(productId, "cart", this)
            .onSuccess { recommendations = it }
    }

    // A quantity change shows at once; the bag's reload later brings the server's count.
    fun updateQuantity(productId: String?, delta: Int) {
        cartItems.find { it.productId == productId }?.let { it.quantity = (it.quantity ?: 0) + delta }
    }

    fun shouldShowAllRewards() = rewardsExpanded

    // Every reward that may be applied is applied.
    fun isMaxRewardsApplied(): Boolean {
        val rewards = rewardsData.rewardDetails ?: return false
        return rewards.isNotEmpty() && rewards.all { it.isAppliedLocal }
    }

    fun getPickupItemsCount(items: List<ProductItemsAddItem>) = items.sumOf { it.quantity ?: 0 }

    fun trackAction(name: String) {
        EmbraceLogger.logInfo("Cart action $name")
    }

    fun setCustomerId(customerId: String) {
        AppSession.customerId = customerId
    }

    fun clearBopisSelection() {
        selectedItemId = ""
        removedItems.clear()
        viewModelScope.launch { priceEvents.emit("update_cart_data") }
    }

    // The cart's result: a network or auth error is reported, a success reloads the orders.
    override fun onResponse(response: String?) {
        viewModelScope.launch { AuthResponseLambda(response, this@CartViewModel)() }
    }
}
