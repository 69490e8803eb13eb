package checkout

import app.ui2.CartItemAdapter

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemMaster
import com.elvatix.torrid.model.AddItemRequestWithBopis
import com.elvatix.torrid.model.AddItemRequestWithSth
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.DeliveryDateModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.TorridUtils
import com.torrid.android.R

import app.util.AnalyticsHost
import app.util.AppSession
import common.BackgroundTaskRunner
import app.util.EmbraceLogger

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient

import org.json.JSONObject

import app.auth.AuthManager
import app.auth.BasketRepository
import app.auth.CartRepository
import repository.GlobalERepository
import app.auth.NavarEddRepository
import repository.NearbyStoreRepository
import app.auth.StoreDetailsRepository

open class CheckoutViewModel : ViewModel() {

    val configRepo by lazy { NavarEddRepository.getInstance() }
    val priceEvents = MutableSharedFlow<String>()
    val priceFlow: SharedFlow<String> = priceEvents.asSharedFlow()
    val countryEvents = MutableSharedFlow<String>()
    val countryFlow: SharedFlow<String> = countryEvents.asSharedFlow()
    val storeRepo by lazy { StoreDetailsRepository.getInstance() }
    private val priceRepo by lazy { BasketRepository.getInstance() }
    private val storeLookupRepo by lazy { CartRepository.getInstance() }
    val storeDetailRepo by lazy { NearbyStoreRepository.getInstance() }
    var lastQuery = ""
    var nearbyStores = ArrayList<NearbyStoresResponseModel>()

    private val cartRepo by lazy { AuthManager.getInstance() }
    private val merchantRepo by lazy { GlobalERepository.getInstance() }

    var authInProgress = false

    var isLoading:Boolean = false
    fun checkExistingCart(silentMode: Boolean = false, authListener: ResponseListener) {
        if (isLoading) return
        viewModelScope.launch(Dispatchers.b()) {
            if (AppSession.isLoggedIn()) {
                fetchBasketAuth(silentMode, authListener)
            } else {
                fetchBasket(authListener)
            }
        }
    }

    fun resolveDefaultStore(authListener: ResponseListener, context: Context?) {
        var zipCode:String?= ""
        var countryCode:String?= ""
        if (AppSession.isLoggedIn()) {
            when {
                AppSession.getSavedCountryCode().isNotEmpty() && AppSession.getSavedZipCode().isNotEmpty() ->{
                    zipCode = AppSession.getSavedZipCode()
                    countryCode = AppSession.getSavedCountryCode()
                }
                hasDefaultStore() -> {
                    zipCode = AppSession.getDefaultStore()?.postal_code
                    countryCode = AppSession.getDefaultStore()?.country_code
                }
                else -> {
                    if (MyApplication.app.lastLocation != null) {
                        MyApplication.app.lastLocation?.let {
                            this.reverseGeocode(location =it, context =context ) { addresses ->
                                if (addresses != null) {
                                    if (addresses != null && addresses.isNotEmpty()) {
                                        zipCode = addresses.firstOrNull()?.postalCode ?: ""
                                        countryCode = addresses.firstOrNull()?.countryCode ?: ""

                                        if (!zipCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                                            viewModelScope.launch {
                                                storeRepo.fetchStoreDetailsWithZip(zipCode ?: "", countryCode ?: "", authListener)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }else{
            when {
                AppSession.getSavedCountryCode().isNotEmpty() && AppSession.getSavedZipCode().isNotEmpty() ->{
                    zipCode = AppSession.getSavedZipCode()
                    countryCode = AppSession.getSavedCountryCode()
                }
                hasPreferredStore() -> {
                    zipCode = AppSession.getPreferredStore()?.postal_code
                    countryCode = AppSession.getPreferredStore()?.country_code
                }
                else ->{
                    if (MyApplication.app.lastLocation
                         != null) {
                        MyApplication.app.lastLocation?.let {
                            this.reverseGeocode(location =it, context =context ) { addresses ->
                                if (addresses != null) {
                                    if (addresses != null && addresses.isNotEmpty()) {
                                        zipCode = addresses.firstOrNull()?.postalCode ?: ""
                                        countryCode = addresses.firstOrNull()?.countryCode ?: ""

                                        if (!zipCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                                            viewModelScope.launch {
                                                storeRepo.fetchStoreDetailsWithZip(zipCode ?: "", countryCode ?: "", authListener)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        if (!zipCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            viewModelScope.launch {
                storeRepo.fetchStoreDetailsWithZip(zipCode ?: "", countryCode ?: "", authListener)
            }
        }
    }

    fun hasPreferredStore(): Boolean{
        return AppSession.getPreferredStore()?.country_code.isNullOrEmpty().not() && AppSession.getPreferredStore()?.postal_code.isNullOrEmpty().not()
    }

    fun hasDefaultStore(): Boolean{
        return AppSession.getDefaultStore()?.country_code.isNullOrEmpty().not() && AppSession.getDefaultStore()?.postal_code.isNullOrEmpty().not()
    }

    suspend fun setDefaultStoreByLocation(storeId: String ="other",location: Location?,context: Context?,responseListener: ResponseListener) {
        lastQuery = storeId
        MyApplication.setDefaultStoreDetail(null)
        GlobalFunctions.setDefaultStore(null)
        if (context != null && GlobalFunctions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION) && TorridUtils.isGpsEnabled(
                context) == true && location != null) {
            fetchNearbyStores("50",location.latitude.toString(),location.longitude.toString(),responseListener)
        } else {
            priceEvents.emit(storeId)
        }

    }

    suspend fun fetchCountries(responseListener: ResponseListener) {
        if (MyApplication.getAppConfig().globalEKeys?.globalEMerchantID.isNullOrEmpty()) return
        val response = merchantRepo.fetchCountries(MyApplication.getAppConfig().globalEKeys?.globalEMerchantID ?: "", responseListener)
        response.onFailure {
            priceEvents.emit("ge_countries_api")
        }.onSuccess {
            if (it?.apiResponse != null) {
                AppSession.setGeCountries(it.apiResponse)
            } else if (!it?.error?.errorDetails.isNullOrEmpty()) {
                TorridUtils.setStoredValue(it?.error?.errorDetails?.get(0)?.message.toString())
                priceEvents.emit("getCountriesApi")
            } else {
                priceEvents.emit("ge_countries_api")
            }
        }
    }

    suspend fun fetchCurrencies(responseListener: ResponseListener) {
        if (MyApplication.getAppConfig().globalEKeys?.globalEMerchantID.isNullOrEmpty()) return

        val response = merchantRepo.fetchCurrencies(MyApplication.getAppConfig().globalEKeys?.globalEMerchantID ?: "", responseListener)
        response.onFailure {
            priceEvents.emit("ge_currencies_api")
        }.onSuccess {
            if (it?.apiResponse != null) {
                AppSession.setGeCurrencies(it.apiResponse)
                Log.e("Ge currency saved ", AppSession.getGeCurrencies().toString())
            } else if (!it?.error?.errorDetails.isNullOrEmpty()) {
                TorridUtils.setStoredValue(it?.error?.errorDetails?.get(0)?.message.toString())
                priceEvents.emit("geCurrencyApi")
            } else {
                priceEvents.emit("ge_currencies_api")
            }
        }
    }

    suspend fun fetchMerchantPrice(responseListener: ResponseListener) {

        val merchantId = merchantRepo.fetchPriceConfig(hashMapOf(), responseListener)
        merchantId.onFailure {
            EmbraceLogger.logInfo("Failed to retrieve Merchant ID")
            priceEvents.emit("ge_price_api")
        }.onSuccess {
            if (it.apiResponse != null) {
                priceEvents.emit("ge_price_success")
            } else if (!it.error?.errorDetails.isNullOrEmpty()) {
                EmbraceLogger.logInfo("Failed to retrieve Merchant ID")
                TorridUtils.setStoredValue(it.error?.errorDetails?.get(0)?.message.toString())
                priceEvents.emit("ge_price_api")
            } else {
                EmbraceLogger.logInfo("Failed to retrieve Merchant ID")
                priceEvents.emit("ge_price_api")
            }
        }
    }

    suspend fun fetchNearbyStores( limit: String,latitude: String, longitude: String, responseListener: ResponseListener) {

          val response = storeDetailRepo.fetchNearbyStores(latitude,longitude,limit,responseListener)

        response.onFailure {
            priceEvents.emit("error")
        }.onSuccess {

            val value=it.apiResponse as JsonObject?
            val storesJsonObject = value?.getAsJsonObject("stores")
            if (storesJsonObject != null) {
               val jsonObject= JSONObject(storesJsonObject.toString())

                nearbyStores = ArrayList()
                jsonObject.keys().forEach { storeId ->
                    val storeDetails = jsonObject.getJSONObject(storeId)
                    val store = Gson().fromJson(storeDetails.toString(), NearbyStoresResponseModel::class.java)
                    store.storeId = storeId
                    nearbyStores.add(store)
                }
                priceEvents.emit("success_near_by_store")
            }
            it.error?.let { errorModel ->
                if(!errorModel.errorDetails.isNullOrEmpty()){
                    TorridUtils.setStoredValue( errorModel.errorDetails[0].message.toString())
                    priceEvents.emit("api_error")
                    EmbraceLogger.logInfoWithProps("Set Default Store Error", mapOf(
                        Pair("line", "BaseActivity 133 " + errorModel.errorDetails)
                    ))
                    EmbraceLogger.logInfoWithProps("Set Default Store Error", mapOf(
                        Pair("line", "BaseActivity 133 " + errorModel.errorDetails[0].message)
                    ))

                }
            }
        }
    }

    suspend fun fetchStoreDetails(storeId:String, responseListener: ResponseListener,analyticsHost:AnalyticsHost) {

        val headers: HashMap<String, String> = HashMap()

        val response = storeRepo.fetchStoreDetails(headers, GlobalFunctions.getTrackingHeaders(), storeId,responseListener)

        response.onFailure {
            priceEvents.emit("error")
        }.onSuccess {
            it.apiResponse?.let { res ->
                analyticsHost.onStoreDetailLoaded(res as StoreDetail)
                priceEvents.emit("success_store_detail")
            }

            it.error?.let { errorModel ->
                if(errorModel.errorDetails.isNotEmpty()){
                    TorridUtils.setStoredValue( errorModel.errorDetails[0].message.toString())
                    priceEvents.emit("api_error")
                    EmbraceLogger.logInfoWithProps("Get Store Details Error", mapOf(
                        Pair("line", "StoreDetailsViewModel 37 " + errorModel.errorDetails)
                    ))
                    EmbraceLogger.logInfoWithProps("Get Store Details Error", mapOf(
                        Pair("line", "StoreDetailsViewModel 37 " + errorModel.errorDetails[0].message)
                    ))

                }
            }
        }
    }

    private fun restoreSession() {
        if (AppSession.isLoggedIn())  {
            AppSession.getEmail()?.let { email ->
                AppSession.getPassword()?.let { password ->
                    signInWithCredentials(email,password)
                }
            }
        } else {
            signInDefault()
        }
    }

    fun signInWithCredentials(email: String, password: String) {
        if (MyApplication.isSignInInProgress()) {
            return
        }
        val authManager by lazy { AuthManager.getInstance() }
        viewModelScope.launch(Dispatchers.a()) { authManager.signIn(email, password) }
    }

    fun signInDefault() {
        if (MyApplication.isSignInInProgress()) return
        val authManager by lazy { AuthManager.getInstance() }
        viewModelScope.launch(Dispatchers.a()) {
            authManager.signInAsGuest()
        }
    }

    fun handleAuthFailure(): Boolean {
        if (MyApplication.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || MyApplication.getResponseCode() == 429) {
            EmbraceLogger.logInfoWithProps("AUTH FAILURE", mapOf(
                Pair("line", "Utils 180 " + MyApplication.getResponseCode())
            ))
            launchRefresh()
            return true
        }
        return false
    }

    fun launchRefresh() {
        viewModelScope.launch {
            restoreSession()
        }
    }

    fun refreshToken(basketId: String? = null) {
        CoroutineScope(Dispatchers.c()).launch{
            cartRepo.refreshToken()
        }
    }


    fun validateFormField(model: CreateAddressViewModel,key: String, listenerViewModel: CheckoutViewModel): Boolean {
        var isMissing = false

        if (listenerViewModel is CheckoutViewModel2 && (listenerViewModel.postalCode.get() == null || listenerViewModel.postalCode.get().toString().isEmpty()) && key == "Email") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("email_required") }
        }


        if ((model.firstName.get() == null || model.firstName.get().toString().isEmpty() )&& key == "FirstName") {
            isMissing = true
            viewModelScope.launch{
                listenerViewModel.countryEvents.emit("first_name_required")
            }
        }

        if ((model.lastName.get() == null || model.lastName.get().toString().isEmpty()) && key == "LastName") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("last_name_required") }
        }

        if ((model.country.get() == null  || model.country.get().toString().isEmpty()) && key == "Country") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("country_required") }
        }

        if (model.zipCode.get().isNullOrEmpty() && key == "ZipCode") {
            isMissing = true
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("zip_code_required") }
        }

        if (model.addressLine1.get().isNullOrEmpty() && key == "StreetAddress") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("street_address_required") }
        }

        if (model.zipCodeState.get()?.trim().isNullOrEmpty() && key == "City") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("city_required") }
        }

        if (model.stateName.get().isNullOrEmpty() && key == "State") {
            isMissing = true
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("state_required") }
        }



        if ((model.phone.get() == null || model.phone.get().toString().isEmpty()) && key ==  "Phone") {
            isMissing = true
            viewModelScope.launch { listenerViewModel.countryEvents.emit("phone_required") }
        }

        if (model.zipCode.get()?.isNullOrEmpty()?.not() == true) {
            model.validateAddressZip(listenerViewModel)
        }

        if (model.fullName.get()?.isNullOrEmpty()?.not() == true && model.fullName.get()
                .toString().length > 100
        ) {
            viewModelScope.launch { listenerViewModel.countryEvents.emit("full_name_too_long") }
        }

        if ((model.phone.get()?.isNullOrEmpty()?.not() == true) && (model.phone.get().toString().length < 10 || (!GlobalFunctions.isValidPhone(model.phone.get() as CharSequence))) && (key == "Phone")) {
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("invalid_phone") }
        }

        if ((listenerViewModel as? CheckoutViewModel2)?.postalCode?.get()?.isNullOrEmpty()
                ?.not() == true && !GlobalFunctions.isValidEmail(
                (listenerViewModel as? CheckoutViewModel2)?.postalCode?.get().toString().trim())
        ) {
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("invalid_email") }
        }

        return isMissing
    }

    fun validateFieldOnFocus(viewModel: CreateAddressViewModel, hasLostFocus: String, listeningViewModel: CheckoutViewModel): Boolean {
        return this.validateFormField(viewModel, hasLostFocus, listeningViewModel)
    }

    fun reverseGeocode(location: Location?,context: Context?, listener: (List<Address>?) -> Unit) {
        if (context !== null) {
            if (GlobalFunctions.isNetworkAvailable(context)) {
                if (Geocoder.isPresent()) {
                    val gcd = Geocoder(context, Locale.getDefault())

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            gcd.getFromLocation(location!!.latitude, location.longitude, 1) { addresses -> listener(addresses) }
                        } catch (e: IOException) {
                            EmbraceLogger.logInfoWithProps("Google Service fail", mapOf(
                                Pair("Geo coder", "getFromLocation-API-33 method")
                            ))
                            GlobalFunctions.showToastSafely(context,"Google Service is not available at the moment please try again later.")

                        }
                    } else {
                        BackgroundTaskRunner.execute({ gcd.getFromLocation(location!!.latitude, location.longitude, 1) }) {
                            if (it != null) {
                                if (it is String) {
                                    EmbraceLogger.logInfoWithProps("Google Service fail", mapOf(
                                        Pair("Geo coder", "getFromLocation method")
                                    ))

                                    GlobalFunctions.showToastSafely(context,it)
                                } else if (it is List<*>) {
                                    listener(it as List<Address>?)
                                }

                            }

                        }
                    }
                } else {
                    listener(null)
                }
            } else {
                GlobalFunctions.showToastSafely(context,context.getString(R.string.internet_connection_issue))

            }

        }
    }

    fun copyBasket(s:Boolean,basketID:String,observable: ResponseListener) {
        if (AppSession.getToken()?.isNotEmpty() == true) {
            GlobalScope.launch(Dispatchers.a()) {

                storeLookupRepo.copyBasket(s,basketID,observable)
            }
        }
 }

    fun addSthItemsToBasket(responseListener: ResponseListener) {
        val itemsArray: ArrayList<AddItemMaster> = arrayListOf()
        MyApplication.getGuestCartItems().forEach {
            it.quantity?.toInt()?.let { addItem ->
                val addItem = AddItemRequestWithSth(
                    productId = it.productId,
                    quantity = addItem,
                    cFromStoreId = "",
                    cDeliveryType = "STH"
                )
                itemsArray.add(addItem)
            }
        }

        val params: HashMap<String, Any> = HashMap()
        params["add_item_request"] = itemsArray

        val basketID = AppSession.getBasketId()!!
        val basketName = if (AppSession.getEnvironment()?.isNullOrEmpty() == false) AppSession.getEnvironment().toString() else "prod"
        val responseConfig = VolleyApiClient(AddItemResponse::class.java)
        val apiClient = RetrofitApiClient(responseConfig)

        if (basketID.isBlank()) {
            return
        }

        val url = if (AppSession.isLoggedIn()) {
            ServiceUrls.customerCartUrl(basketName,basketID)
        } else {
            ServiceUrls.shopAddToCartUrl(basketName,basketID,"copyBasket")
        }
        val requestBody = if (MyApplication.isShopApiEnabled()) {
            Gson().toJson(itemsArray)
        } else {
            Gson().toJson(params)
        }

        apiClient.post(url, requestBody, AddItemResponse::class.java, ErrorModel::class.java,
            GlobalFunctions.getMulesoftAuthHeaders(false), responseListener) { result, error ->


            if (result != null) {


                if (result.productItems != null) {
                    var itemsCount = 0
                    for (addedItem in result.productItems) {
                        if (addedItem.quantity != null) {
                            itemsCount += addedItem.quantity!!
                        }
                    }

                    AppSession.setCartCount(itemsCount)

                    AppSession.setProductTotal(result.productTotal ?: 0.0f)

                }

                MyApplication.app.appDb().getInstance(MyApplication.appContext).cartDao().deleteAll()

                CartItemAdapter.clickedItems.clear()
            }

            this.isLoading = false
            viewModelScope.launch { priceEvents.emit("basket_updated") }
        }
    }

    fun addItemsToBasket(responseListener: ResponseListener) {
        val itemsArray: ArrayList<AddItemMaster> = arrayListOf()
        MyApplication.getGuestCartItems().forEach {
            val cFromStoreId = if (it.cFromStoreId?.isNotEmpty() == true) it.cFromStoreId!! else ""
            val addItem: AddItemMaster? = it.cDeliveryType?.let { cDeliveryType ->
                if (it.cDeliveryType != "STH") {
                    it.quantity?.toInt()?.let { addItem ->
                        addItem.let { addItem ->
                            AddItemRequestWithBopis(
                                it.productId, addItem, cFromStoreId,
                                cDeliveryType = cDeliveryType
                            )
                        }
                    }
                } else {
                    it.quantity?.toInt()?.let { addItem ->
                        addItem.let { addItem ->
                            AddItemRequestWithSth(
                                it.productId, addItem, cFromStoreId, cDeliveryType
                            )
                        }
                    }
                }
            } ?: it.quantity?.toInt()?.let { addItem ->
                addItem.let { addItem ->
                    AddItemRequestWithSth(it.productId, addItem, "", "STH")
                }
            }

            if (addItem != null) {
                itemsArray.add(addItem)
            }
        }

        val params: HashMap<String, Any> = HashMap()
        params["add_item_request"] = itemsArray

        val basketID = AppSession.getBasketId()!!
        val basketName = if (AppSession.getEnvironment()?.isNullOrEmpty() == false) AppSession.getEnvironment().toString() else "prod"
        val responseConfig = VolleyApiClient(AddItemResponse::class.java)
        val apiClient = RetrofitApiClient(responseConfig)

        if (basketID.isBlank()) {
            return
        }

        val url = if (AppSession.isLoggedIn()) {
            if (MyApplication.isShopApiEnabled()) {
                ServiceUrls.shopCustomerCartUrl(basketName,basketID)
            } else {
                ServiceUrls.customerCartUrl(basketName,basketID)
            }

        } else {
            if (MyApplication.isShopApiEnabled()) {
                ServiceUrls.shopAddToCartUrl(basketName,basketID,"copyBasket")
            } else {
                ServiceUrls.addToCartUrl(basketName,basketID,"copyBasket")
            }
        }
        val requestBody = if (MyApplication.isShopApiEnabled()) {
            Gson().toJson(itemsArray)
        } else {
            Gson().toJson(params)
        }

        apiClient.post(url, requestBody, AddItemResponse::class.java, ErrorModel::class.java,
            GlobalFunctions.getMulesoftAuthHeaders(true), responseListener) { result, error ->


            if (result != null) {


                if (result.productItems != null) {
                    var itemsCount = 0
                    for (addedItem in result.productItems) {
                        if (addedItem.quantity != null) {
                            itemsCount += addedItem.quantity!!
                        }
                    }

                    val filteredItems = result.productItems.filter { it.cDeliveryType != "STH" }

                    if (filteredItems.isNotEmpty()) {
                        val firstEligibleStore = filteredItems[0].cFromStoreId
                        MyApplication.setBopisStoreId(firstEligibleStore)
                    }

                    AppSession.setCartCount(itemsCount)

                }

                MyApplication.app.appDb().getInstance(MyApplication.appContext).cartDao().deleteAll()

                CartItemAdapter.clickedItems.clear()
            }
            this.isLoading = false
            viewModelScope.launch { priceEvents.emit("basket_updated") }
        }
    }

    fun onExistingCart(responseListener: ResponseListener) {
        EmbraceLogger.logInfoWithProps("EXISTING CART EVENT", mapOf(
            Pair("line", "MyApplication 1264")
        ))
        this.checkExistingCart(false,responseListener)
    }

    private fun logSignInError(trace: String) {
        EmbraceLogger.logInfoWithProps("SIGN IN: UNAUTHORIZED 401 ERROR", mapOf(
            Pair("line", "Myapplication $trace"),
            Pair("token", "${AppSession.getToken()}"),
            Pair("timestamp", "${AppSession.getTokenTimestamp()}")
        ))
    }

    suspend fun fetchDeliveryDate(responseListener: ResponseListener, basketId: String, nativeAppSessionId: String) {
        val result = configRepo.fetchNavarEdd(basketId, nativeAppSessionId, responseListener)
        result.onFailure {
            priceEvents.emit("error")
        }.onSuccess { response ->
            if (response.apiResponse != null) {
                val apiResponse = (response.apiResponse as DeliveryDateModel)
                if (apiResponse.success != null && apiResponse.success == "true") {
                    if (AppSession.isNarvarEddEnabled()) {
                        if (!apiResponse.narvarEDD.isNullOrEmpty()) {
                            if (apiResponse.narvarEDD.isEmpty()) {
                                AppSession.setDeliveryDate(null)
                            } else {
                                AppSession.setDeliveryDate(apiResponse)
                            }
                        }
                    }
                    priceEvents.emit("success_get_delivery_date")
                } else {
                    AppSession.setDeliveryDate(null)
                }
            }
            response.error?.let { error ->
                if (error.errorDetails.isNotEmpty()) {
                    TorridUtils.setStoredValue(error.errorDetails[0].message.toString())
                    if ((error.errorDetails.first().errorType ?: error.errorDetails.first().type).equals("BasketNotFoundException")) {
                        priceEvents.emit("baseket_not_found")
                    } else {
                        priceEvents.emit("api_error")
                    }
                }
            }
        }
    }

    fun fetchBasket(responseListener: ResponseListener): Job =
        viewModelScope.launch {
            addSthItemsToBasket(responseListener)
        }

    fun fetchBasketAuth(silentMode: Boolean, responseListener: ResponseListener): Job =

            viewModelScope.launch {
                if (silentMode) addSthItemsToBasket(responseListener) else addItemsToBasket(responseListener)
            }

    fun observeOrders(observable: ResponseListener): Job =
            GlobalScope.launch {
                priceRepo.fetchBasket(observable)
            }
}
