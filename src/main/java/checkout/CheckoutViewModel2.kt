package checkout

import com.elvatix.torrid.model.BopisItemsModel

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.ProfileRepository
import app.auth.CartRepository
import app.auth.ShippingServices
import com.elvatix.torrid.model.SetShippingId
import com.elvatix.torrid.model.ShippingMethodInputModel
import com.elvatix.torrid.model.ShippingMethodModel
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CheckInventory
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragmentChooseStoreOnDataSelectedClosure1x2x2
import app.api.AccountSlotIdLoader
import app.auth.CartRepository2
import app.network.ResponseListener
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.Components
import com.elvatix.torrid.model.SearchAddressRequestModel
import app.api2.AddressRepository2

/**
 * The shipping step of checkout: the guest e-mail, the shipping and billing addresses it saves to
 * the basket, and the messages of the address checks, all reported on [priceEvents].
 */
class CheckoutViewModel2 : CheckoutViewModel(), ResponseListener {
    // The guest e-mail of the shipping form; validateFormField checks it under the "Email" key.
    val postalCode = ObservableField<String>()
    var addresses: Addresses? = null
    var accountSlot: AccountSlotIdResponse? = null
    private val basketApi by lazy { CartRepository2.getInstance() }

    // The basket as the shipping step shows it, and the shop basket beside the preview one.
    var addItemResponse = AddItemResponse()
    var addItemResponse2: AddItemResponse? = null
    var cartId = ""
    var sessionId = ""
    var signInResponse = SignInResponse()
    var customerProfile = CustomerProfileModel(null, null, null)
    var rewardsResponse = GetEpsilonRewardsAndCashResponse()
    var errorMessage = ""

    // Shipping methods of the basket, and the out-of-stock items the screen walks through.
    var selectedItems = ArrayList<ShippingMethod>()
    var shippingMethods: List<ProductItemsAddItem?> = emptyList()
    // Pickup (BOPIS) and ship-to-store items, and the inventory found for them.
    var deliveryList = ArrayList<BopisItemsModel>()
    var storeItems = ArrayList<BopisItemsModel>()
    var itemList: List<CheckInventory>? = null
    var statesList: StatesListModel? = null
    val cartItems = ArrayList<StateUS>()

    // Order summary amounts.
    var subtotal = 0f
    var couponTotal = 0f
    var progress = 0f
    var balanceDifference = 0f
    var totalAmount = 0f
    // The basket's items at their list prices (the summary's "Original total"), as the payment step sums them.
    val listPriceTotal: Float get() = addItemResponse.productItems?.sumOf { (it.cTotalListPrice ?: 0f).toDouble() }?.toFloat() ?: 0f
    var productSubTotal2: Float? = null

    val promoCode = ObservableField<String>()
    val pendingPair = ObservableBoolean(false)
    // The "use for billing" and gift check boxes of the shipping form.
    val couponStatus = ObservableField<Boolean>()
    val observableFields = ObservableField<Boolean>()

    var canSubmit = false
    var isInventoryChecked = false
    var isCouponApplied = false
    var billingAddressSelected = true
    var defaultShippingAddress: Addresses? = null
    var shipTo = "home"
    var storeSelected = false
    var shipToHome = true
    var storePickupSelected = false
    var storeAddress: BillingAddress? = null
    // The chosen store's zip and country code, which the delivery-date lookup reads as phone and email.
    var storePostalCode: String? by this::phone
    var storeCountryCode: String? by this::email
    var stateCode2 = ""
    private var searchQuery = ""
    private var selectedPair: Pair<Boolean, String> = Pair(false, "")
    private var billingAddress: BillingAddress? = null
    var shippingAddress: BillingAddress? = null

    // The promo code being typed.
    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun getBillingAddress() = billingAddress

    fun setBillingAddress(address: BillingAddress?) {
        billingAddress = address
    }

    // Whether the basket is all pickup or all ship-to-store, and which.
    fun setSelectedPair(pair: Pair<Boolean, String>) {
        selectedPair = pair
        pendingPair.set(pair.first)
    }

    fun setAddress(address: Addresses?, useForBilling: Boolean) {
        addresses = address
        billingAddressSelected = useForBilling
    }

    fun areAllPickupItems(items: List<ProductItemsAddItem>?) =
        !items.isNullOrEmpty() && items.all { it.cDeliveryType == "BOPIS" }

    fun isAllItemsOfProduct(items: List<ProductItemsAddItem>?) =
        !items.isNullOrEmpty() && items.all { it.cDeliveryType == "BOPIS" || it.cDeliveryType == "STS" }

    fun isStsItemsAndOfProductType(items: List<ProductItemsAddItem>?) =
        !items.isNullOrEmpty() && items.any { it.cDeliveryType == "STS" } && isAllItemsOfProduct(items)

    // The form may go on when every required field is filled; each missing one is reported.
    fun isFormValid() = requiredFields().count { validateFormField(addressViewModel, it, this) } == 0

    // A signed-in shopper's e-mail is her account's; the guest types hers in the form.
    private fun requiredFields() = if (AppSession.isLoggedIn) REQUIRED_FIELDS - "Email" else REQUIRED_FIELDS

    // Continues to payment once the form may be submitted.
    fun proceedToCheckout(): Boolean {
        if (canSubmit) sendAction("proceed_to_checkout")
        return canSubmit
    }

    // An all pick-up or mixed basket has its method set: the screen goes on to payment.
    fun startCheckout() = sendAction("bopis_shipping_updated")

    // The guest's country code and zip code for the delivery-date lookup, as the screens name them.
    var email: String? = null
    var phone: String? = null
    var countryCode = "US"
    // The message the address check left for the verification sheet.
    var pendingMessage: String? = null

    // The state's code from its name in the country's list; an unknown name comes back as typed.
    fun findStateValue(stateName: String?, country: String?): String? {
        val states = if (country == "CA") statesList?.stateCA else statesList?.stateUS
        return states?.firstOrNull { it.label.equals(stateName?.trim(), true) }?.value ?: stateName?.trim()
    }

    /**
     * The address check (QAS): the address becomes the address of the order; a verified one goes on
     * ("validated"), any other leaves its verify level for the verification sheet ("Incorrect address").
     */
    fun validateAddress(address: Addresses?) {
        setAddress(address, billingAddressSelected)
        viewModelScope.launch {
            val text = listOfNotNull(address?.address1, address?.address2, address?.city, address?.stateCode, address?.postalCode)
            val request = SearchAddressRequestModel("USA", 5, Components(ArrayList(listOf(text.filter { it.isNotBlank() }.joinToString(", ")))))
            val level = if (address?.cQasverified == true) null else AddressRepository2().verifyAddress(request, this@CheckoutViewModel2).getOrNull()?.apiResponse?.result?.confidence
            if (address?.cQasverified == true || level == "Verified match") {
                address?.cQasverified = true
                priceEvents.emit("validated")
            } else {
                pendingMessage = level
                IncorrectAddressNotifier(this@CheckoutViewModel2).invoke(this)
            }
        }
    }

    fun sendAction(event: String) {
        viewModelScope.launch { priceEvents.emit(event) }
    }

    fun notifyEvent(event: String = "update_addresses") = sendAction(event)

    // A refreshed token is followed by the event that asked for it.
    fun refreshTokenFor(event: String) {
        refreshToken(AppSession.basketId)
        sendAction(event)
    }

    fun refreshAuthToken() = refreshToken(AppSession.basketId)


    fun fetchGuestToken() = signInDefault()

    fun reLogin(accessToken: String?, newRefreshToken: String?) {
        AppSession.saveAuthToken(accessToken)
        AppSession.refreshToken = newRefreshToken
        refreshToken(AppSession.basketId)
    }

    // The shipping step's basket as the shop holds it, priced.
    fun loadCartData() {
        viewModelScope.launch {
            CartRepository.getInstance().getCart(AppSession.basketId ?: "", this@CheckoutViewModel2)
                .onSuccess { result ->
                    result.apiResponse?.let { addItemResponse = it }
                    priceEvents.emit("success_add_to_bag")
                }
                .onFailure { priceEvents.emit("error_cart_updation") }
        }
    }

    fun refreshCart(silentMode: Boolean = false) {
        fetchBasketAuth(silentMode, this)
    }

    fun reloadAddresses() {
        viewModelScope.launch { fetchCustomerProfile() }
    }

    fun fetchProfileAddresses() = reloadAddresses()

    suspend fun fetchCustomerProfile() {
        ProfileRepository.getInstance().getCustomerProfile(AppSession.customerId ?: "", this)
            .onSuccess { result ->
                (result.apiResponse as? CustomerProfileModel)?.let {
                    customerProfile = it
                    it.getCustomerProfileResponse?.let { profile -> signInResponse = profile }
                }
                priceEvents.emit("success_profile")
            }
            .onFailure { priceEvents.emit("error_profile") }
    }

    // A shipping address that is not the one on file makes a new address check due.
    fun checkAddressEligibility() {
        sendAction(if (addresses?.cQasverified == true) "address_eligible" else "verify address")
    }

    fun invalidatePaymentInstrument() {
        addItemResponse.paymentInstruments?.clear()
    }

    fun trackShippingChange(name: String) {
        EmbraceLogger.logInfo("Checkout shipping method changed to $name")
    }

    fun trackPageView(activity: Activity?) {
        EmbraceLogger.logInfo("Checkout shipping page viewed from ${activity?.javaClass?.simpleName}")
    }

    // The shipment's address is saved (home or store): the screen goes on to its shipping methods.
    suspend fun submitShipmentAddress(shipTo: String, isStore: Boolean) {
        this.shipTo = shipTo
        priceEvents.emit("update_shiping_address")
    }

    suspend fun saveAddress(
        address: Addresses? = null,
        billingAddress: BillingAddress? = null,
        isPreferred: Boolean = false,
        showLoader: Boolean = true
    ) {
        if (showLoader) priceEvents.emit("show_loader")
        if (isPreferred && address != null) addresses = address
        saveAddresses(address ?: addresses, billingAddress)
    }

    // Saves the shipping address and, when it is not the same, the billing address.
    suspend fun updateAddresses(
        address: Addresses? = null,
        billingAddress: BillingAddress?,
        sameAsShipping: Boolean = true,
        alternateBilling: BillingAddress? = null,
        storeAddress: BillingAddress? = null,
        storeId: String? = null,
        isShippingAddress: Boolean = true
    ) {
        billingAddressSelected = sameAsShipping
        if (address != null) addresses = address
        storeAddress?.let { this.storeAddress = it }
        val billing = if (sameAsShipping) billingAddress else alternateBilling ?: billingAddress
        billing?.let { setBillingAddress(it) }
        // A billing-only update leaves the shipping address as saved.
        if (isShippingAddress) saveAddresses(address ?: addresses, null)
        billing?.let { saveBillingAddress(it) }
    }

    suspend fun loadShippingMethods(isStore: Boolean?, isUpdatedAddress: Boolean?, headers: MutableMap<String, String>?) {
        val shipment = if (isStore == true) "store" else "me"
        ShippingServices.getInstance().fetchShippingMethods(headers ?: HashMap(), shipment, this)
            .onSuccess { result ->
                selectedItems = ArrayList((result?.apiResponse as? ShippingMethodModel)?.getShippingMethods?.applicableShippingMethods.orEmpty())
                priceEvents.emit(if (isUpdatedAddress == true) "success_shipping_methods_auth" else "success_shipping_methods") }
            .onFailure { priceEvents.emit("error_shipping_methods") }
    }

    // Saves the given billing address, else the shipping address (the current one by default).
    suspend fun saveAddresses(addresses: Addresses? = this.addresses, billingAddress: BillingAddress? = null) {
        if (billingAddress != null) {
            saveBillingAddress(billingAddress)
            return
        }
        // An unchecked address without an id is the form's: it is read again, as the verification
        // sheet may have changed its street line, and kept as the shopper's address (the one saved).
        val address = addresses?.takeIf { it.addressId != null || it.cQasverified == true } ?: formAddress()?.also { this.addresses = it } ?: addresses ?: return
        saveShipping(billingAddressOf(address))
    }

    // The address typed in the shipping form, once its street address is filled in.
    private fun formAddress(): Addresses? = with(addressViewModel) {
        if (addressLine1.get().isNullOrBlank()) return null
        Addresses(
            city = zipCodeState.get()?.trim(), address1 = addressLine1.get()?.trim(), address2 = fullName.get()?.trim(),
            cQasverified = false, title = null, countryCode = countryCode,
            fullName = "${firstName.get()?.trim()} ${lastName.get()?.trim()}", phone = phone.get()?.trim(),
            postalCode = zipCode.get()?.trim(), stateCode = stateCode ?: findStateValue(stateName.get(), countryCode),
            firstName = firstName.get()?.trim(), lastName = lastName.get()?.trim()
        )
    }

    private suspend fun saveShipping(address: BillingAddress) {
        basketApi.saveShipping(hashMapOf("skip-qas" to "false"), "me", ShippingAddressRequest(address), billingAddressSelected, this)
            .onSuccess { priceEvents.emit("success_shiping_address") }
            .onFailure { priceEvents.emit("error_shiping_address") }
    }

    fun billingAddressOf(address: Addresses) = BillingAddress(
        address1 = address.address1,
        address2 = address.address2,
        city = address.city,
        country_code = address.countryCode,
        first_name = address.firstName,
        last_name = address.lastName,
        phone = address.phone,
        postal_code = address.postalCode,
        state_code = address.stateCode,
        title = address.title,
        c_QASVerified = address.cQasverified,
        full_name = address.fullName
    )

    // The billing address of the form; a default one also becomes the form's current billing address.
    @JvmName("saveBillingAddressAsDefault")
    suspend fun saveBillingAddress(billingAddress: BillingAddress?, isDefault: Boolean) {
        val address = billingAddress ?: return
        if (isDefault) setBillingAddress(address)
        saveBillingAddress(address)
    }

    // The shipping address standing in for the billing address.
    suspend fun saveBillingAddress(address: Addresses?, isDefault: Boolean) =
        saveBillingAddress(address?.let { billingAddressOf(it) }, isDefault)

    // A chosen shipping address is saved to the basket; one made in the address form is checked first.
    suspend fun setShippingAddress(address: Addresses?, isFromCreate: Boolean = true) {
        addresses = address ?: return
        if (isFromCreate) submitShippingAddress() else saveAddresses(address)
    }

    // The billing address used as the shipping address; with a method already chosen the basket is reloaded.
    suspend fun setShippingAddress(address: BillingAddress?, fromShippingSelected: Boolean) {
        shippingAddress = address ?: return
        saveShipping(address)
        if (fromShippingSelected) refreshCart(true)
    }

    // A zero-dollar order has nothing left to pay, so it goes on to review once the address is saved.
    suspend fun saveBillingAddress(address: BillingAddress, isZeroDollarOrder: Boolean = false) {
        basketApi.saveBilling(BillingAddressRequest(address), this)
            .onSuccess { result ->
                (result.apiResponse as BillingAddressResponse?)
                    ?.basketResponse?.resourceState?.let { MyApplication.resourceState = it }
                priceEvents.emit(if (isZeroDollarOrder) "validated" else "success_billing_address")
            }
            .onFailure { priceEvents.emit("error_billing_address") }
    }

    // With validation on, a missing form field stops the save; validateFormField reports which.
    // A chosen saved address (it has an id) needs no form. The address then goes through the
    // address check ("verify address").
    suspend fun submitShippingAddress(validate: Boolean = true) {
        if (validate && addresses?.addressId == null && requiredFields().count { validateFormField(addressViewModel, it, this) } > 0) return
        submitted = true
        addresses = addresses ?: formAddress() ?: return
        coroutineScope { VerifyAddressEmitter(this@CheckoutViewModel2).invoke(this) }
    }

    // The signed-in shopper's profile (addresses, tier) and account slot, for the shipping step.
    suspend fun fetchAccountSlotId() {
        fetchCustomerProfile()
        runCatching { AccountSlotIdLoader().requestAccountSlotId(this) }
            .onSuccess { accountSlot = it }
        priceEvents.emit("success_account_slotid")
    }

    // The shopper submitted the shipping address (Continue): the step goes on once its method is set.
    private var submitted = false

    // A method picked from a colour (pickup) selection keeps the screen where it is.
    suspend fun selectShippingMethod(methodID: String?, isFromColorSelection: Boolean, isHomeClicked: Boolean = false, isStoreSelected: Boolean = false) {
        shipToHome = isHomeClicked && !isStoreSelected
        updateShippingMethod(methodID, isUpdateOrder = !isFromColorSelection, refreshCart = !isFromColorSelection)
    }

    // Each method updates the summary; one the shopper chose (refreshCart) then goes on to payment.
    suspend fun updateShippingMethod(methodID: String?, isUpdateOrder: Boolean, refreshCart: Boolean = false) {
        // After a submitted address its method goes on to payment, as a chosen one does.
        val afterSubmit = submitted.also { submitted = false }
        val refreshCart = refreshCart || afterSubmit
        // The basket's home shipment ("me") gets the method.
        ShippingServices.getInstance()
            .updateShippingMethod(AppSession.basketId ?: "", "me", ShippingMethodInputModel(SetShippingId(methodID)), this)
            .onSuccess { result ->
                // The storefront's call hands the basket back wrapped in a BillingAddressResponse. It is the
                // step's basket now: its shipment holds the method, which the step preselects when it loads the methods again.
                (result.apiResponse as? AddItemResponse ?: (result.apiResponse as? BillingAddressResponse)?.basketResponse)
                    ?.let { addItemResponse2 = it; addItemResponse = it }
                if (refreshCart) refreshCart(true)
                priceEvents.emit("success_shipping_method_default")
                if (refreshCart) priceEvents.emit("manual_shipping_updated")
            }
            .onFailure { priceEvents.emit("error_shipping_methods") }
    }

    // An out-of-stock item is removed from the basket (quantity 0).
    suspend fun deleteItem(itemId: String, name: String) {
        CartRepository.getInstance().updateCartItem(true, "{\"quantity\":0}", itemId, this)
            .onSuccess { priceEvents.emit("item_deleted") }
            .onFailure { priceEvents.emit("error_delete_item") }
        EmbraceLogger.logInfo("Checkout removed out-of-stock item $name")
    }

    suspend fun addItemToCart(productId: String?, quantity: Int, isQuantityUpdate: Boolean, itemId: String, storeId: String?) {
        val body = "{\"product_id\":\"${productId ?: ""}\",\"quantity\":$quantity" +
            (storeId?.let { ",\"c_fromStoreId\":\"$it\"" } ?: "") + "}"
        CartRepository.getInstance().updateCartItem(isQuantityUpdate, body, itemId, this)
            .onSuccess { priceEvents.emit("baseket_updated") }
            .onFailure { priceEvents.emit("api_error") }
    }

    suspend fun applyPromoCode(code: String) {
        PaymentViewModel.getServiceLocator().applyCoupon(true, code, AppSession.basketId ?: "", this)
            // The shop's refusal arrives as a result that carries its error, as the services answer.
            .mapCatching { check((it as? CustomApiResult<*>)?.error == null) }
            .onSuccess {
                isCouponApplied = true
                priceEvents.emit("success_promo_code")
            }
            .onFailure {
                errorMessage = "The code is not recognized, please try again."
                priceEvents.emit("coupon_tc_error")
            }
    }

    // The code typed in the promo field.
    suspend fun applyPromoCode2(code: String) {
        promoCode.set(code)
        applyPromoCode(code)
    }

    // Pickup and ship-to-store items are split out; a basket that holds some has its store inventory
    // checked, and the shipping step's change then opens the store chooser.
    suspend fun checkItemsInventory(items: List<ProductItemsAddItem>?) {
        deliveryList = ArrayList(items.orEmpty().filter { it.cDeliveryType == "BOPIS" }.map { it.toBopisItem() })
        storeItems = ArrayList(items.orEmpty().filter { it.cDeliveryType == "STS" }.map { it.toBopisItem() })
        isInventoryChecked = deliveryList.isNotEmpty() || storeItems.isNotEmpty()
        priceEvents.emit("success_check_inventory")
    }

    // Back on the screen, an inventory already checked is reported again so the screen redraws it.
    suspend fun submitInventoryChecked(isChecked: Boolean) {
        if (isChecked) priceEvents.emit("success_check_inventory")
    }

    // The chosen store is the shipment's address now: the screen goes on with "store_selected",
    // its pick-up items listed again from the basket, whose pick-up shipment names that store.
    suspend fun chooseStoreAddressAction() {
        storeAddress?.let { shippingAddress = it }
        CartRepository.getInstance().getCart(AppSession.basketId ?: "", this)
            .onSuccess { result -> result.apiResponse?.let { addItemResponse = it; checkItemsInventory(it.productItems) } }
        coroutineScope { InsiderCheckoutFragmentChooseStoreOnDataSelectedClosure1x2x2(this@CheckoutViewModel2).invoke(this) }
    }

    fun submitOrder() {
        viewModelScope.launch { submitShippingAddress() }
    }

    // The shipping form's own buttons (CheckoutShippingBinding).
    fun reset() = sendAction("back_clicked")

    fun onCancel() = sendAction("cross_clicked")

    fun loadPaymentOptions() {
        viewModelScope.launch(block = EmitPaymentClickedAction(this))
    }

    fun loadOrderSummary() {
        viewModelScope.launch(block = OnViewExpandedEmitter(this))
    }

    fun placeOrder() = submitOrder()

    fun fetchTaxEstimate() = sendAction("tax_estimate_clicked")

    // The e-mail field changed.
    fun reloadCart() {
        viewModelScope.launch(block = EmitEmailTypingAction(this))
    }

    fun refreshCartItems() {
        viewModelScope.launch(block = ShippingMethodEditEmitter(this))
    }

    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Checkout shipping, on response error $response")
    }

    companion object {
        val REQUIRED_FIELDS = listOf("Email", "FirstName", "LastName", "Country", "ZipCode", "StreetAddress", "City", "State", "Phone")
    }

    // The pickup lists show a bag item as the store item model, with the store of its shipment
    // (the one of its store and delivery type), as the order review builds it; "" where none.
    private fun ProductItemsAddItem.toBopisItem() = addItemResponse.shipments
        ?.firstOrNull { it.c_fromStoreId == cFromStoreId && it.c_shipmentType == cDeliveryType }.let { store -> BopisItemsModel(
        productName = productName, productId = productId, cAvailability = cAvailability,
        cAttributes = cAttributes, cListPrice = cListPrice, quantity = quantity, cInternetOnly = cInternetOnly,
        priceAfterItemDiscount = priceAfterItemDiscount, cDeliveryType = cDeliveryType, cItemImage = cItemImage,
        cItemPromoMessages = cItemPromoMessages, cTotalListPrice = cTotalListPrice, cFromStoreId = cFromStoreId,
        c_storeName = store?.c_storeName.orEmpty(), c_storeAddress1 = store?.c_storeAddress1.orEmpty(), c_storeAddress2 = store?.c_storeAddress2.orEmpty(),
        c_storeState = store?.c_storeState.orEmpty(), c_storeCity = store?.c_storeCity.orEmpty(), c_storePostalCode = store?.c_storePostalCode.orEmpty(),
        c_storePhone = store?.c_storePhone.orEmpty(), cIsClearance = cIsClearance, cReturnByMailOnly = cReturnByMailOnly
    ) }
}
