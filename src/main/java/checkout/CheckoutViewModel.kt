/*
 * Finds a store for checkout from session data or the device location, and loads store, country,
 * currency, price and delivery-date data through repositories. It also copies saved basket items
 * into a server basket, checks address form fields, and signs in again when a request comes back
 * unauthorized or rate-limited. Results mostly go out as string events: repository and sign-in
 * outcomes on priceEvents (inherited from BaseViewModel), and form-field problems on
 * countryEvents. Data is written to AppSession, to MyApplication globals and to fields such as
 * nearbyStores. On an auth failure, control runs from handleAuthFailure to launchRefresh to
 * restoreSession, which calls signInWithCredentials or signInDefault. The add-item methods read
 * AppSession.basketId, so it must be set before copyBasket, fetchBasket or fetchBasketAuth run.
 */
package checkout

import android.util.Base64
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.utils.storeCustomerNo

import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.storedValue
import com.elvatix.torrid.utils.isGpsEnabled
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

/**
 * Open so that subclasses such as CheckoutViewModel2 can add fields; validateFormField tests for
 * that subclass to read its postalCode field.
 */
open class CheckoutViewModel : BaseViewModel() {

    val configRepo by lazy { NavarEddRepository.getInstance() }
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the value, and a value emitted while nothing collects is lost.
     */
    val countryEvents = MutableSharedFlow<String>()
    /**
     * Read-only view of countryEvents for collectors. validateFormField emits into the
     * countryEvents of the view model it is given, which need not be this one.
     */
    val countryFlow: SharedFlow<String> = countryEvents.asSharedFlow()
    val storeRepo by lazy { StoreDetailsRepository.instance }
    private val priceRepo by lazy { BasketRepository.getInstance() }
    private val storeLookupRepo by lazy { CartRepository.getInstance() }
    val storeDetailRepo by lazy { NearbyStoreRepository.getInstance() }
    /**
     * Set to the storeId passed to setDefaultStoreByLocation, whose default is "other".
     */
    var lastQuery = ""
    /**
     * fetchNearbyStores replaces this with a new list before it emits "success_near_by_store", so
     * read it after that event.
     */
    var nearbyStores = ArrayList<NearbyStoresResponseModel>()

    private val cartRepo by lazy { AuthManager.getInstance() }
    private val merchantRepo by lazy { GlobalERepository.getInstance() }

    var authInProgress = false
    // The address form the checks report on; set by the screen that shows the form.
    lateinit var addressViewModel: CreateAddressViewModel

    /**
     * checkExistingCart does nothing while this is true. The response callbacks of both add-item
     * methods set it back to false.
     */
    var isLoading:Boolean = false
    /**
     * Runs on the IO dispatcher. Logged-in users go through fetchBasketAuth, where silentMode
     * picks the STH-only copy or the per-item delivery copy. Guests go through fetchBasket, which
     * always uses the STH-only copy. Both launch a further coroutine in viewModelScope.
     */
    fun checkExistingCart(silentMode: Boolean = false, authListener: ResponseListener) {
        if (isLoading) return
        viewModelScope.launch(Dispatchers.IO) {
            if (AppSession.isLoggedIn) {
                fetchBasketAuth(silentMode, authListener)
            } else {
                fetchBasket(authListener)
            }
        }
    }

    /**
     * Picks a zip and country in this order: the session's own postal and country codes, then the
     * default store's codes, then a reverse-geocoded last location. For example, with an empty
     * session postalCode and a default store that has both codes, the second branch is chosen and
     * the lookup at the end uses the store's codes.
     */
    fun resolveDefaultStore(authListener: ResponseListener, context: Context?) {
        var zipCode:String?= ""
        var countryCode:String?= ""
        // The logged-in and guest branches differ only in calling hasDefaultStore or
        // hasPreferredStore, and those two test the same condition.
        if (AppSession.isLoggedIn) {
            when {
                !AppSession.countryCode.isNullOrEmpty() && AppSession.postalCode.isNotEmpty() ->{
                    zipCode = AppSession.postalCode
                    countryCode = AppSession.countryCode
                }
                hasDefaultStore() -> {
                    zipCode = AppSession.defaultStore?.postal_code
                    countryCode = AppSession.defaultStore?.country_code
                }
                else -> {
                    if (MyApplication.getInstance().lastLocation != null) {
                        MyApplication.getInstance().lastLocation?.let {
                            // The geocode path launches its own lookup inside the callback,
                            // because the callback can run after the check at the end of this
                            // method has already seen empty values. If reverseGeocode never calls
                            // back (null context, no network), no lookup happens.
                            this.reverseGeocode(location =it, context =context ) { addresses ->
                                if (addresses != null) {
                                    if (addresses != null && addresses.isNotEmpty()) {
                                        // Only the first address is used. A missing field becomes
                                        // "", so the check below skips the lookup.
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
                !AppSession.countryCode.isNullOrEmpty() && AppSession.postalCode.isNotEmpty() ->{
                    zipCode = AppSession.postalCode
                    countryCode = AppSession.countryCode
                }
                hasPreferredStore() -> {
                    zipCode = AppSession.defaultStore?.postal_code
                    countryCode = AppSession.defaultStore?.country_code
                }
                else ->{
                    if (MyApplication.getInstance().lastLocation
                         != null) {
                        MyApplication.getInstance().lastLocation?.let {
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

        // Reached with values only by the first two branches. The geocode branch leaves both
        // values empty here, so this check skips it.
        if (!zipCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            viewModelScope.launch {
                storeRepo.fetchStoreDetailsWithZip(zipCode ?: "", countryCode ?: "", authListener)
            }
        }
    }

    /**
     * True only when defaultStore is non-null and has a non-empty country_code and a non-empty
     * postal_code. A null defaultStore makes both safe calls null, and isNullOrEmpty treats null
     * as empty, so the result is false.
     */
    fun hasPreferredStore(): Boolean{
        return AppSession.defaultStore?.country_code.isNullOrEmpty().not() && AppSession.defaultStore?.postal_code.isNullOrEmpty().not()
    }

    /**
     * Same test as hasPreferredStore; resolveDefaultStore uses this one on the logged-in path.
     */
    fun hasDefaultStore(): Boolean{
        return AppSession.defaultStore?.country_code.isNullOrEmpty().not() && AppSession.defaultStore?.postal_code.isNullOrEmpty().not()
    }

    /**
     * Clears the pending store detail and the default store first, so anything reading them sees
     * no store until a later result arrives. The nearby search runs only with a context, coarse
     * location permission, GPS on (a null from isGpsEnabled counts as off) and a non-null
     * location. Otherwise the storeId string itself is emitted as the event, "other" by default.
     */
    suspend fun setDefaultStoreByLocation(storeId: String ="other",location: Location?,context: Context?,responseListener: ResponseListener) {
        lastQuery = storeId
        MyApplication.pendingStoreDetail = null
        AppSession.defaultStore = null
        if (context != null && GlobalFunctions.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && isGpsEnabled(
                context) == true && location != null) {
            fetchNearbyStores("50",location.latitude.toString(),location.longitude.toString(),responseListener)
        } else {
            priceEvents.emit(storeId)
        }

    }

    /**
     * Returns with no event when the merchant id is null or empty. A request failure, or a success
     * carrying neither data nor error details, emits "ge_countries_api". Error details put the
     * first message into storedValue and emit "getCountriesApi". A success only stores
     * AppSession.geCountries and emits nothing, so collectors cannot wait for a success event
     * here.
     */
    suspend fun fetchCountries(responseListener: ResponseListener) {
        if (MyApplication.keysModelCache.globalEKeys?.globalEMerchantID.isNullOrEmpty()) return
        val response = merchantRepo.fetchCountries(MyApplication.keysModelCache.globalEKeys?.globalEMerchantID ?: "", responseListener)
        response.onFailure {
            priceEvents.emit("ge_countries_api")
        }.onSuccess {
            if (it?.apiResponse != null) {
                AppSession.geCountries = it.apiResponse
            } else if (!it?.error?.errorDetails.isNullOrEmpty()) {
                storedValue = it?.error?.errorDetails?.get(0)?.message.toString()
                priceEvents.emit("getCountriesApi")
            } else {
                priceEvents.emit("ge_countries_api")
            }
        }
    }

    /**
     * Same pattern as fetchCountries, but it stores AppSession.geCurrencies and uses the event
     * names "ge_currencies_api" and "geCurrencyApi".
     */
    suspend fun fetchCurrencies(responseListener: ResponseListener) {
        if (MyApplication.keysModelCache.globalEKeys?.globalEMerchantID.isNullOrEmpty()) return

        val response = merchantRepo.fetchCurrencies(MyApplication.keysModelCache.globalEKeys?.globalEMerchantID ?: "", responseListener)
        response.onFailure {
            priceEvents.emit("ge_currencies_api")
        }.onSuccess {
            if (it?.apiResponse != null) {
                AppSession.geCurrencies = it.apiResponse
                // Logged at error level even though this is the success path.
                Log.e("Ge currency saved ", AppSession.geCurrencies.toString())
            } else if (!it?.error?.errorDetails.isNullOrEmpty()) {
                storedValue = it?.error?.errorDetails?.get(0)?.message.toString()
                priceEvents.emit("geCurrencyApi")
            } else {
                priceEvents.emit("ge_currencies_api")
            }
        }
    }

    /**
     * Sends an empty parameter map and, unlike the country and currency calls, has no merchant-id
     * guard. It is the only one of the three that emits a success event, "ge_price_success". Every
     * failure path logs the same info line.
     */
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
                storedValue = it.error?.errorDetails?.get(0)?.message.toString()
                priceEvents.emit("ge_price_api")
            } else {
                EmbraceLogger.logInfo("Failed to retrieve Merchant ID")
                priceEvents.emit("ge_price_api")
            }
        }
    }

    /**
     * The parameters come in as limit, latitude, longitude but are passed to the repository as
     * latitude, longitude, limit.
     */
    suspend fun fetchNearbyStores( limit: String,latitude: String, longitude: String, responseListener: ResponseListener) {

          val response = storeDetailRepo.fetchNearbyStores(latitude,longitude,limit,responseListener)

        response.onFailure {
            priceEvents.emit("error")
        }.onSuccess {

            // Each key under "stores" is a store id, and its value is read with Gson. For example,
            // {"stores":{"101":{…},"205":{…}}} gives two entries whose storeId is "101" and "205".
            // With no "stores" object, the list is left unchanged and no success event is sent.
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
            // Checked separately from the stores block, so a single response can produce both
            // "success_near_by_store" and "api_error". The two log calls send the same "line" key,
            // once with the whole details list and once with only the first message.
            it.error?.let { errorModel ->
                if(!errorModel.errorDetails.isNullOrEmpty()){
                    storedValue =  errorModel.errorDetails[0].message.toString()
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

    /**
     * Sends an empty header map together with GlobalFunctions.getRequestHeaders(). On success,
     * analyticsHost receives the StoreDetail before "success_store_detail" is emitted. The detail
     * itself is not kept here.
     */
    suspend fun fetchStoreDetails(storeId:String, responseListener: ResponseListener,analyticsHost:AnalyticsHost) {

        val headers: HashMap<String, String> = HashMap()

        val response = storeRepo.fetchStoreDetails(headers, GlobalFunctions.getRequestHeaders(), storeId,responseListener)

        response.onFailure {
            priceEvents.emit("error")
        }.onSuccess {
            it.apiResponse?.let { res ->
                analyticsHost.onStoreDetail(res as StoreDetail)
                priceEvents.emit("success_store_detail")
            }

            // As in fetchNearbyStores, the error block runs independently of the data block, and
            // the first detail message goes into storedValue before "api_error" is emitted.
            it.error?.let { errorModel ->
                if(errorModel.errorDetails.isNotEmpty()){
                    storedValue =  errorModel.errorDetails[0].message.toString()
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

    /**
     * A logged-in user is signed in again only when both the email and the password are non-null;
     * otherwise nothing happens. Guests go through signInDefault.
     */
    private fun restoreSession() {
        if (AppSession.isLoggedIn)  {
            AppSession.userEmail?.let { email ->
                AppSession.userPassword?.let { password ->
                    signInWithCredentials(email,password)
                }
            }
        } else {
            signInDefault()
        }
    }

    /**
     * Reads MyApplication.lastResponseCode, the status of an earlier request. On 401 or 429 it
     * starts a refresh and returns true at once, before the refresh finishes. authenticateDefault
     * and retryLogin then return early and skip "login_failed".
     */
    fun handleAuthFailure(): Boolean {
        if (MyApplication.lastResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED || MyApplication.lastResponseCode == 429) {
            EmbraceLogger.logInfoWithProps("AUTH FAILURE", mapOf(
                Pair("line", "Utils 180 " + MyApplication.lastResponseCode)
            ))
            launchRefresh()
            return true
        }
        return false
    }

    /**
     * Runs in viewModelScope, so the refresh is cancelled if this ViewModel is cleared.
     */
    fun launchRefresh() {
        viewModelScope.launch {
            restoreSession()
        }
    }

    /**
     * The key picks which required-field check applies. A missing field emits its own event on
     * listenerViewModel.countryEvents and makes the result true. For example, key "LastName" with
     * lastName "" emits "last_name_required" and returns true. The zip, full-name and email-format
     * checks below run for every key and emit without changing the result. All events are emitted
     * from launched coroutines, so they arrive after this method has returned.
     */
    fun validateFormField(model: CreateAddressViewModel,key: String, listenerViewModel: CheckoutViewModel): Boolean {
        var isMissing = false

        // For the "Email" key, the value checked is CheckoutViewModel2.postalCode. For any other
        // listener type, this check is skipped.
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

        // For "City", the value checked is zipCodeState. It is trimmed, so whitespace alone counts
        // as missing; the other fields are not trimmed, so "  " passes them.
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

        // Runs for every key whenever zipCode is non-empty, so validateAddressZip is called again
        // on each check.
        if (model.zipCode.get()?.isNullOrEmpty()?.not() == true) {
            model.validateAddressZip(listenerViewModel)
        }

        // Checked for every key and not counted as missing: 100 characters pass, and 101 emit
        // "full_name_too_long".
        if (model.fullName.get()?.isNullOrEmpty()?.not() == true && model.fullName.get()
                .toString().length > 100
        ) {
            viewModelScope.launch { listenerViewModel.countryEvents.emit("full_name_too_long") }
        }

        // Applies only to "Phone": a non-empty value shorter than 10 characters, or one failing
        // isValidPhone, emits "invalid_phone". For example, "555123" (length 6) emits
        // "invalid_phone", and the method still returns false unless another required check
        // failed.
        if ((model.phone.get()?.isNullOrEmpty()?.not() == true) && (model.phone.get().toString().length < 10 || (!GlobalFunctions.isValidPhone(model.phone.get() as CharSequence))) && (key == "Phone")) {
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("invalid_phone") }
        }

        // Runs for every key: a non-empty postalCode on CheckoutViewModel2 that fails isValidEmail
        // after trimming emits "invalid_email".
        if ((listenerViewModel as? CheckoutViewModel2)?.postalCode?.get()?.isNullOrEmpty()
                ?.not() == true && !GlobalFunctions.isValidEmail(
                (listenerViewModel as? CheckoutViewModel2)?.postalCode?.get().toString().trim())
        ) {
            viewModelScope.launch{ listenerViewModel.countryEvents.emit("invalid_email") }
        }

        return isMissing
    }

    /**
     * The hasLostFocus argument is passed on as the field key.
     */
    fun validateFieldOnFocus(viewModel: CreateAddressViewModel, hasLostFocus: String, listeningViewModel: CheckoutViewModel): Boolean {
        return this.validateFormField(viewModel, hasLostFocus, listeningViewModel)
    }

    /**
     * The listener is not always called. A null context, no network (a toast is shown instead) and
     * a geocoder failure all end without a call. listener(null) happens only when no Geocoder is
     * present.
     */
    fun reverseGeocode(location: Location?,context: Context?, listener: (List<Address>?) -> Unit) {
        if (context !== null) {
            if (GlobalFunctions.isNetworkAvailable(context)) {
                if (Geocoder.isPresent()) {
                    val gcd = Geocoder(context, Locale.getDefault())

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            // On API 33 and above, the listener form of getFromLocation delivers
                            // at most one address through a callback. location must be non-null
                            // here, because !! throws otherwise.
                            gcd.getFromLocation(location!!.latitude, location.longitude, 1) { addresses -> listener(addresses) }
                        } catch (e: IOException) {
                            EmbraceLogger.logInfoWithProps("Google Service fail", mapOf(
                                Pair("Geo coder", "getFromLocation-API-33 method")
                            ))
                            GlobalFunctions.showToastSafely(context,"Google Service is not available at the moment please try again later.")

                        }
                    } else {
                        // Below API 33, the blocking getFromLocation runs through
                        // BackgroundTaskRunner. The value handed back is checked by type: a String
                        // is shown as a toast, and a List is passed on as addresses.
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

    /**
     * Does nothing without a non-empty auth token. s picks the STH-only copy. The work runs in
     * GlobalScope, so it is not cancelled when this ViewModel is cleared.
     */
    fun copyBasket(s:Boolean,basketID:String,observable: ResponseListener) {
        if (AppSession.authToken?.isNotEmpty() == true) {
            GlobalScope.launch(Dispatchers.Default) {

                // The items go into the new basket the callers just stored as AppSession.basketId.
                if (s) addSthItemsToBasket(observable) else addItemsToBasket(observable)
            }
        }
 }

    /**
     * Every saved item becomes an STH request with an empty fromStoreId, and items whose quantity
     * is null are skipped. AppSession.basketId must be non-null, because !! throws otherwise. A
     * blank id returns before any request, so neither isLoading is reset nor "basket_updated"
     * emitted.
     */
    fun addSthItemsToBasket(responseListener: ResponseListener) {
        val itemsArray: ArrayList<AddItemMaster> = arrayListOf()
        MyApplication.basketItems.forEach {
            it.quantity?.toInt()?.let { addItem ->
                val addItem = AddItemRequestWithSth(
                    productId = it.productId,
                    quantity = addItem,
                    fromStoreId = "",
                    deliveryType = "STH"
                )
                itemsArray.add(addItem)
            }
        }

        val params: HashMap<String, Any> = HashMap()
        params["add_item_request"] = itemsArray

        val basketID = AppSession.basketId!!
        // Uses the session environment when it is non-empty, otherwise "prod".
        val basketName = if (AppSession.environment?.isNullOrEmpty() == false) AppSession.environment.toString() else "prod"
        val responseConfig = VolleyApiClient(AddItemResponse::class.java)
        val apiClient = RetrofitApiClient(responseConfig)

        if (basketID.isBlank()) {
            return
        }

        // Both URLs pass "copyBasket": addToCartUrl for logged-in users and shopAddToCartUrl for
        // guests.
        val url = if (AppSession.isLoggedIn) {
            ServiceUrls.addToCartUrl(basketName, basketID, "copyBasket")
        } else {
            ServiceUrls.shopAddToCartUrl(basketName,basketID,"copyBasket")
        }
        // With sfccApiEnabled the body is the bare array, such as [{…},{…}]. Otherwise the array
        // is wrapped as {"add_item_request":[…]}.
        val requestBody = if (MyApplication.sfccApiEnabled) {
            Gson().toJson(itemsArray)
        } else {
            Gson().toJson(params)
        }

        apiClient.post(url, requestBody, AddItemResponse::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false), responseListener) { response, error ->
            val result = response as AddItemResponse?


            if (result != null) {


                // The cart count is the sum of the returned quantities, and null quantities add
                // nothing. For example, quantities 2, 3 and null give 5.
                if (result.productItems != null) {
                    var itemsCount = 0
                    for (addedItem in result.productItems) {
                        if (addedItem.quantity != null) {
                            itemsCount += addedItem.quantity!!
                        }
                    }

                    AppSession.cartCount = itemsCount

                    // A null productTotal becomes 0. Of the two add-item methods, only this one
                    // sets cartTotal.
                    AppSession.cartTotal = result.productTotal ?: 0.0f

                }

                // The local cart rows and the adapter's clicked items are cleared only when a
                // response body came back; on a null result they are kept.
                EncryptedDatabase.getDatabase(MyApplication.appContext).cartDao().deleteAll()

                CartItemAdapter.clickedItems.clear()
            }

            // Runs whether or not the result was null, so collectors get "basket_updated" after
            // failed requests too.
            this.isLoading = false
            viewModelScope.launch { priceEvents.emit("basket_updated") }
        }
    }

    /**
     * Each item's request depends on its delivery type. A null type gives STH with an empty store.
     * A type other than "STH" gives AddItemRequestWithBopis with the item's store id. "STH" gives
     * AddItemRequestWithSth, keeping the item's cFromStoreId. Items with a null quantity are
     * skipped.
     */
    fun addItemsToBasket(responseListener: ResponseListener) {
        val itemsArray: ArrayList<AddItemMaster> = arrayListOf()
        MyApplication.basketItems.forEach {
            val cFromStoreId = if (it.cFromStoreId?.isNotEmpty() == true) it.cFromStoreId!! else ""
            val addItem: AddItemMaster? = it.cDeliveryType?.let { cDeliveryType ->
                if (it.cDeliveryType != "STH") {
                    it.quantity?.toInt()?.let { addItem ->
                        addItem.let { addItem ->
                            AddItemRequestWithBopis(
                                it.productId, addItem, cFromStoreId,
                                deliveryType = cDeliveryType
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

        // Same basketId rule as in addSthItemsToBasket: null throws, and blank returns with no
        // request and no event.
        val basketID = AppSession.basketId!!
        val basketName = if (AppSession.environment?.isNullOrEmpty() == false) AppSession.environment.toString() else "prod"
        val responseConfig = VolleyApiClient(AddItemResponse::class.java)
        val apiClient = RetrofitApiClient(responseConfig)

        if (basketID.isBlank()) {
            return
        }

        // sfccApiEnabled picks the shop or non-shop URL. Only the guest URLs pass "copyBasket".
        val url = if (AppSession.isLoggedIn) {
            if (MyApplication.sfccApiEnabled) {
                ServiceUrls.shopAddToCartUrl(basketName, basketID)
            } else {
                ServiceUrls.addToCartUrl(basketName, basketID)
            }

        } else {
            if (MyApplication.sfccApiEnabled) {
                ServiceUrls.shopAddToCartUrl(basketName,basketID,"copyBasket")
            } else {
                ServiceUrls.addToCartUrl(basketName,basketID,"copyBasket")
            }
        }
        val requestBody = if (MyApplication.sfccApiEnabled) {
            Gson().toJson(itemsArray)
        } else {
            Gson().toJson(params)
        }

        // Unlike the STH-only copy, this passes true to getRequestHeaders.
        apiClient.post(url, requestBody, AddItemResponse::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(true), responseListener) { response, error ->
            val result = response as AddItemResponse?


            if (result != null) {


                if (result.productItems != null) {
                    var itemsCount = 0
                    for (addedItem in result.productItems) {
                        if (addedItem.quantity != null) {
                            itemsCount += addedItem.quantity!!
                        }
                    }

                    // The first returned item whose delivery type is not "STH" sets
                    // MyApplication.fromStoreId. If every item is STH, fromStoreId keeps its
                    // earlier value.
                    val filteredItems = result.productItems.filter { it.cDeliveryType != "STH" }

                    if (filteredItems.isNotEmpty()) {
                        val firstEligibleStore = filteredItems[0].cFromStoreId
                        MyApplication.fromStoreId = firstEligibleStore
                    }

                    // Summed the same way as in addSthItemsToBasket. cartTotal is not updated on
                    // this path.
                    AppSession.cartCount = itemsCount

                }

                EncryptedDatabase.getDatabase(MyApplication.appContext).cartDao().deleteAll()

                CartItemAdapter.clickedItems.clear()
            }
            this.isLoading = false
            viewModelScope.launch { priceEvents.emit("basket_updated") }
        }
    }

    /**
     * Calls checkExistingCart with silentMode false, so a logged-in user gets the per-item
     * delivery copy.
     */
    fun onExistingCart(responseListener: ResponseListener) {
        EmbraceLogger.logInfoWithProps("EXISTING CART EVENT", mapOf(
            Pair("line", "MyApplication 1264")
        ))
        this.checkExistingCart(false,responseListener)
    }

    /**
     * Logs the given trace tag together with the current auth token and the last login time.
     */
    private fun logSignInError(trace: String) {
        EmbraceLogger.logInfoWithProps("SIGN IN: UNAUTHORIZED 401 ERROR", mapOf(
            Pair("line", "Myapplication $trace"),
            Pair("token", "${AppSession.authToken}"),
            Pair("timestamp", "${AppSession.lastLoginTime}")
        ))
    }

    /**
     * success is compared as the string "true". deliveryDate changes only when Narvar is enabled
     * and narvarEDD is non-null: an empty narvarEDD clears it, and otherwise the whole response is
     * stored. With Narvar disabled, the date is left as it was, yet "success_get_delivery_date" is
     * still emitted. A success value other than "true" clears the date and emits nothing.
     */
    suspend fun fetchDeliveryDate(responseListener: ResponseListener, basketId: String, nativeAppSessionId: String) {
        val result = configRepo.fetchNavarEdd(basketId, nativeAppSessionId, responseListener)
        result.onFailure {
            priceEvents.emit("error")
        }.onSuccess { response ->
            if (response.apiResponse != null) {
                val apiResponse = (response.apiResponse as DeliveryDateModel)
                if (apiResponse.success != null && apiResponse.success == "true") {
                    if (AppSession.isNarvarEnabled) {
                        if (apiResponse.narvarEDD != null) {
                            if (apiResponse.narvarEDD.isEmpty()) {
                                AppSession.deliveryDate = null
                            } else {
                                AppSession.deliveryDate = apiResponse
                            }
                        }
                    }
                    priceEvents.emit("success_get_delivery_date")
                } else {
                    AppSession.deliveryDate = null
                }
            }
            response.error?.let { error ->
                if (error.errorDetails.isNotEmpty()) {
                    storedValue = error.errorDetails[0].message.toString()
                    // Falls back to type when errorType is null. The event is spelled
                    // "baseket_not_found", and collectors must match that spelling. The data block
                    // and the error block can both run for one response.
                    if ((error.errorDetails.first().errorType ?: error.errorDetails.first().type).equals("BasketNotFoundException")) {
                        priceEvents.emit("baseket_not_found")
                    } else {
                        priceEvents.emit("api_error")
                    }
                }
            }
        }
    }

    /**
     * Always uses the STH-only copy, whatever delivery types the items have.
     */
    fun fetchBasket(responseListener: ResponseListener): Job =
        viewModelScope.launch {
            addSthItemsToBasket(responseListener)
        }

    /**
     * silentMode picks the STH-only copy; otherwise each item's own delivery type is used.
     */
    fun fetchBasketAuth(silentMode: Boolean, responseListener: ResponseListener): Job =

            viewModelScope.launch {
                if (silentMode) addSthItemsToBasket(responseListener) else addItemsToBasket(responseListener)
            }

    /**
     * Runs in GlobalScope, so it keeps running after this ViewModel is cleared.
     */
    fun observeOrders(observable: ResponseListener): Job =
            GlobalScope.launch {
                priceRepo.fetchBasket(observable)
            }

    /**
     * Sends no Authorization header. isLoginInProgress is raised for the duration of the call and
     * lowered before the result is examined.
     */
    private suspend fun authenticateDefault() {
        val headers = HashMap<String, String>()
        MyApplication.isLoginInProgress = true
        val result = cartRepo.authenticate(
            false,
            AppSession.isLoggedIn,
            headers,
            SignInResponseLogger()
        )
        // Read from the same map after the call. When the key is absent, toString on null gives
        // the text "null".
        val installationId = headers["installationID"]
        EmbraceLogger.setInstallationId(installationId.toString())
        // Both LiveData values are posted before the response is checked, so observers see the
        // outcome even when this method then returns early.
        cartRepo.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepo.resultLiveData.postValue(result.isSuccess)
        MyApplication.isLoginInProgress = false

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        // On a null response, a 401 or 429 starts a refresh and returns without "login_failed";
        // any other failure emits "login_failed".
        if (response == null) {
            MyApplication.getInstance().isLoginScreenNavigationPending = false
            if (handleAuthFailure()) return
            loginFailed()
        } else {
            // The retry counter is reset. Customer id, number and email are stored only when
            // present, so absent fields keep their earlier session values.
            MyApplication.retryCount = 0

            response.customerId?.let { AppSession.customerId = it }
            response.customerNo?.let { storeCustomerNo(it) }
            response.email?.let { AppSession.userEmail = it }

            AppSession.isSessionActive = true
            MyApplication.getInstance().isLoginScreenNavigationPending = true
            AppSession.isAuthenticated = true

            // Tell observers that the session token was refreshed
            priceEvents.emit("token_refreshed")
        }
    }

    /**
     * Builds a Basic header from "email:password" encoded with Base64 NO_WRAP, so the value stays
     * on one line.
     */
    private suspend fun retryLogin(email: String, password: String) {
        val headers = HashMap<String, String>()
        val creds = "$email:$password"
        val encoded = Base64.encodeToString(creds.toByteArray(), Base64.NO_WRAP)
        headers["Authorization"] = "Basic $encoded"
        MyApplication.isLoginInProgress = true
        val result = cartRepo.authenticate(
            true,
            AppSession.isLoggedIn, headers,
            RetryResponseLogger()
        )

        cartRepo.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepo.resultLiveData.postValue(result.isSuccess)
        MyApplication.isLoginInProgress = false

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        // After a failure that is not 401 or 429, retryCount goes up and sign-in runs again while
        // it is at most maxRetries. For example, with maxRetries 3, failures 1 to 3 retry and the
        // 4th emits "login_failed". A later success resets the count to 0.
        if (response == null) {
            if (handleAuthFailure()) return
            MyApplication.retryCount++
            // Sign in again with the same credentials until the retry limit is passed
            if (MyApplication.retryCount <= MyApplication.maxRetries) {
                signInWithCredentials(email, password)
                EmbraceLogger.logInfo("APP_AUTH_RETRY")
            } else {
                EmbraceLogger.logInfo("APP_AUTO_LOGOUT")
                MyApplication.getInstance().isLoginScreenNavigationPending = false
                MyApplication.retryCount = MyApplication.retryCount
                loginFailed()
            }
        } else {
            // Unlike authenticateDefault, success here leaves AppSession.userEmail unchanged.
            MyApplication.retryCount = 0

            response.customerId?.let { AppSession.customerId = it }
            response.customerNo?.let { storeCustomerNo(it) }
            AppSession.isSessionActive = true
            MyApplication.getInstance().isLoginScreenNavigationPending = true
            AppSession.isAuthenticated = true

            // Tell observers that the session token was refreshed
            priceEvents.emit("token_refreshed")
        }
    }

    private suspend fun loginFailed() {
        priceEvents.emit("login_failed")
    }

    /**
     * Same choice as restoreSession. A logged-in user missing either the email or the password
     * makes it return without signing in.
     */
    private fun attemptClientAuthentication() {
        if (AppSession.isLoggedIn) {
            val email = AppSession.userEmail ?: return
            val pass = AppSession.userPassword ?: return
            signInWithCredentials(email, pass)
        } else {
            signInDefault()
        }
    }

    /**
     * Adds an Authorization header only for logged-in users; guests authenticate with an empty
     * map.
     */
    private suspend fun basicAuthCall(
        isBopisEligibleUser: Boolean,
        userName: String?,
        listener: ResponseListener
    ) {
        val token = HashMap<String, String>()
        if (AppSession.isLoggedIn) {
            val source = AppSession.userEmail + ":" + AppSession.userPassword
            val data = source.toByteArray()
            val base64EncodedString = Base64.encodeToString(data, Base64.NO_WRAP)
            token["Authorization"] =
                "Basic $base64EncodedString"
        }

        val result = cartRepo.authenticate(
            false,
            AppSession.isLoggedIn,
            token,
            BasicAuthResponseLogger()
        )

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)

        // When no login response came back while authPending is set, the failure is logged and
        // restoreSession runs before the LiveData values are posted.
        if(response == null && MyApplication.getInstance().authPending){
            logSignInError("526")
            restoreSession()
        }

        cartRepo.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepo.resultLiveData.postValue(result.isSuccess)

        val loginResponse =
            (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        if (loginResponse != null) {
            if (loginResponse.customerId != null) {
                AppSession.customerId = loginResponse.customerId!!
            }
        }

        // These flags are set whether or not a login response came back, and authPending is
        // cleared here.
        AppSession.isAuthenticated = true
        MyApplication.getInstance().isLoginScreenNavigationPending = true
        MyApplication.getInstance().authPending = false

        // An eligible user has userName stored as the session email. A null or false enableBopis
        // flag picks the STH-only copy. Other users go through onExistingCart, which does nothing
        // while isLoading is true.
        if (isBopisEligibleUser) {
            AppSession.userEmail = userName
            if (MyApplication.killSwitchModel?.enableBopis != true) {
                addSthItemsToBasket(listener)
            } else {
                addItemsToBasket(listener)
            }
        } else {
            onExistingCart(listener)
        }
    }

    /**
     * The literal message text is emitted as the event value.
     */
    private suspend fun showEmailError() {
        priceEvents.emit("Email is required.")
    }

    private suspend fun showStreetErrorEvent() {
        priceEvents.emit("street_address_error_2")
    }

// ------------------- Listeners for EmbraceLogger -------------------

    private class SignInResponseLogger : ResponseListener {
        /**
         * Only logs the response text. RetryResponseLogger and BasicAuthResponseLogger do the
         * same, and each is passed to cartRepo.authenticate by its matching sign-in method.
         */
        override fun onResponse(response: String?) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }

    private class RetryResponseLogger : ResponseListener {
        override fun onResponse(response: String?) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }

    private class BasicAuthResponseLogger : ResponseListener {
        override fun onResponse(response: String?) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }
}
