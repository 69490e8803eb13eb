/*
 * Backs a checkout store-picker screen. It geocodes typed search text into coordinates, loads
 * nearby or ship-to-store candidate stores through repository calls, and orders each list so the
 * selected or default store comes first. It can also submit a chosen store as the shipping
 * address. Results are kept in mutable fields such as storeList, nearbyStores, latitude/longitude,
 * billingAddress, errorType and the boolean flags. The screen learns when to read them from string
 * events emitted on priceEvents. latitude and longitude come only from the latest searchPlaces
 * result, and every distance calculation measures from them.
 */
package checkout

import app.analytics2.TealiumTracker
import android.app.Activity
import android.location.Location
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.KeysModel
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.model.PlaceModel
import com.elvatix.torrid.model.PlacesResults
import com.elvatix.torrid.model.SearchedAddressModel
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.ShippingResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import org.json.JSONObject
import app.auth.CartRepository2
import app.auth.NbStoresHolder
import app.auth.StoresRepository
import app.util.AppSession
import java.text.DecimalFormat
import java.util.stream.Collectors

/**
 * initialShipToFlag selects how fetchStores builds storeList. Null means filtered ship-to-store
 * mode. Any non-null value, true or false, keeps every store and marks the matching one as
 * selected.
 */
class StoreLocatorViewModel(val initialShipToFlag: Boolean? =null) : CheckoutViewModel(), ResponseListener {

    var placesClient: PlacesClient?=null
    var billingAddress: BillingAddress? = null
    /**
     * Set to true by fetchStores only in null-flag mode and never reset here. fetchStores reads it
     * to decide whether the default-store entry it inserts is unselected.
     */
    var hasShipToStore: Boolean = false
    /**
     * True after a response had no stores at all; reset to false as soon as a response carries
     * stores.
     */
    var noStoresFound: Boolean = false
    /**
     * Becomes true when the first geocode result has a postal code, a state or a country
     * component, not only a postal code.
     */
    var postalFound: Boolean = false
    /**
     * Tells the list builders whether the requested storeId was among the returned stores, which
     * decides whether a fallback entry is inserted at the front.
     */
    var selectedStoreFound : Boolean=false
    var latitude: String? = null
    var longitude: String? = null

    var city: String? = null
    var state: String? = null

    val keysModel: KeysModel
    var apiKey: String

    /**
     * Rebuilt from scratch on each fetchStores response that carries store data.
     */
    var storeList: ArrayList<Data> = ArrayList()
    var nearbyStoreList = ArrayList<Any>()
    /**
     * Receives the postal and state codes of the first geocode result.
     */
    var searchedAddress: SearchedAddressModel.Address? = SearchedAddressModel.Address()
    var observableState = ObservableField<String>()
    var placesResults: MutableList<PlacesResults> = ArrayList<PlacesResults>()
    /**
     * Holds whatever string onResponse last received. updateShippingAddress passes it on to
     * submitShippingAddress.
     */
    var storeSearchKey = ""
    var errorMessage = ""
    /**
     * Cleared to an empty string on each response payload, then set from the first error detail
     * when one exists. If both errorType and type are null it becomes the text "null".
     */
    var errorType = ""
    /**
     * Starts as "US" and is overwritten by a country_code component from searchPlaces, so that
     * value is used for later searches. fetchStores declares its own local countryCode and does
     * not use this field.
     */
    var countryCode = "US"

    val authRepository: NbStoresHolder by lazy { NbStoresHolder.getInstance() }

    /**
     * Reads only the first error detail. Both callers check that errorDetails is non-empty before
     * calling, so index 0 exists.
     */
    private fun handleError(errorModel: ErrorModel) {
        errorMessage = errorModel.errorDetails[0].message.toString()
        viewModelScope.launch {
            errorModel.reportErrorModel(this@StoreLocatorViewModel)
        }
    }
    /**
     * keysModel is read once from the application cache. If the key or its parent is null,
     * toString makes apiKey the text "null".
     */
    init {
        keysModel = MyApplication.keysModelCache
        apiKey = keysModel.gmsServicesAndroid?.apiKey.toString()
    }

    val storeRepository: StoresRepository by lazy { StoresRepository.instance }

    private val cartRepository: CartRepository2 by lazy { CartRepository2.getInstance() }

    /**
     * Each UI action below maps to one fixed event string. The observer of priceEvents reacts to
     * that string, so renaming one means changing the collector too.
     */
    fun onBackButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            priceEvents.emit("save_clicked")
        }
    }

    fun onUseMyLocationClicked() {
        viewModelScope.launch {
            priceEvents.emit("use_my_location_clicked")
        }
    }

    /**
     * Runs on an IO coroutine. The geocode callback fills latitude, longitude, searchedAddress and
     * countryCode from the first result, then hands off to handlePlaceFound or handlePlaceNotFound
     * on viewModelScope.
     */
    fun searchPlaces(name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val headers = GlobalFunctions.getRequestHeaders()

                // An empty or null environment falls back to "prod".
                val siteId = AppSession.environment?.takeIf { it.isNotEmpty() }?.toString() ?: "prod"

                val responseClass = PlaceModel::class.java
                val responseListener = RetrofitApiClient(VolleyApiClient(responseClass))

                // Example: with the kill-switch flag on and a session country of "CA", the request
                // uses "CA". Otherwise it uses the countryCode field, "US" unless an earlier
                // search changed it.
                val countryCodeValue =
                    if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode == "CA") "CA" else countryCode

                val apiUrl = ServiceUrls.geocodeUrl(siteId, name, countryCodeValue)

                responseListener.get2(
                    apiUrl,
                    emptyMap(),
                    responseClass,
                    ErrorModel::class.java,
                    headers,
                    this@StoreLocatorViewModel
                ) { response, errorModel ->
                    if ((response?.placeModel != null) && !response.placeModel.isEmpty()) {

                        // postalFound is recomputed for every successful response, so a previous
                        // search cannot leave it true.
                        postalFound = false
                        placesResults = response.placeModel.toMutableList()
                        // Only the first place is used. Latitude and longitude are left unchanged
                        // when it has no geometry.
                        if (placesResults[0].geometry != null) {
                            latitude = placesResults[0].geometry?.location?.lat
                            longitude = placesResults[0].geometry?.location?.lng
                        }
                        // The postal code is cleared so a result without one does not keep the
                        // previous search's code. stateCode is not cleared, so a result without a
                        // state keeps the old state.
                        searchedAddress?.postalCode = ""
                        for (addressComponent in placesResults[0].addressComponents) {
                            if (addressComponent.types.contains("postal_code")) {
                                postalFound = true
                                searchedAddress?.postalCode = addressComponent.shortName
                            }
                            if (addressComponent.types.contains("administrative_area_level_1")) {
                                postalFound = true
                                searchedAddress?.stateCode = addressComponent.shortName
                            }
                            if (addressComponent.types.contains("country_code")) {
                                postalFound = true
                                countryCode = addressComponent.shortName.toString()
                            }
                        }
                        // The result handlers run on viewModelScope rather than on the thread that
                        // delivered the callback.
                        viewModelScope.launch { handlePlaceFound() }

                    } else {
                        // --- Place not found ---
                        viewModelScope.launch { handlePlaceNotFound() }
                    }
                }

            } catch (e: Exception) {
                // Exceptions thrown while building or issuing the request are printed and nothing
                // is emitted, so the screen receives no event.
                e.printStackTrace()
            }
        }
    }

    private suspend fun handlePlaceFound() {

    }

    private suspend fun handlePlaceNotFound() {

    }

    fun onViewMilesClicked() {
        viewModelScope.launch {
            priceEvents.emit("view_miles")
        }
    }


    /**
     * Builds a page data layer named "storelocator", adds location data to it, then sends it as a
     * direct tracking event.
     */
    fun trackStoreLocatorScreen(currentActivity: Activity?) {
        val pageData = TealiumTracker.buildPageDataLayer(
            "storelocator",
            currentActivity,
            null,
            "storelocator",
            "storelocator"
        )

        // Add OT_Location data to the page data
        TealiumTracker.addOtLocation(pageData)

        TealiumTracker.trackEventDirect(
            "storelocator",
            pageData
        )
    }


    /**
     * The typed text is not used. Every change emits the same "zip code" event.
     */
    fun onZipCodeChanged(e: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("zip code")
        }
    }

    /**
     * Returns the distance in miles from the searched location to AppSession.defaultStore, or ""
     * when there is no default store.
     */
    fun getDefaultStoreDistance(): String {
        var distance: Double = 0.0
        val defaultStoreData: DefaultStore? = AppSession.defaultStore
        if (defaultStoreData != null) {
            var userLocation = Location("current")

            userLocation.latitude = latitude?.toDouble() ?: 0.0
            userLocation.longitude = longitude?.toDouble() ?: 0.0
            var storeLocation = Location("defaultStore")

            storeLocation.latitude = defaultStoreData.latitude
            storeLocation.longitude = defaultStoreData.longitude

            var distanceInMeters = userLocation.distanceTo(storeLocation)
            // distanceTo gives meters. Dividing by 1000 and multiplying by 0.621371 converts to
            // miles. Example: 16093 m becomes 16.093 km, about 9.9997 miles, which "##.##" formats
            // as "10".
            distance = (distanceInMeters / 1000) * 0.621371
            // Below 100 miles, up to two decimals are kept (150 km is 93.21). From 100 miles
            // upward, whole miles only (200 km is 124.27, shown as "124").
            val miles = if (distance < 100) DecimalFormat("##.##").format(distance) else DecimalFormat("##").format(distance)

            return miles
        } else {
            return ""
        }

    }


    /**
     * Same conversion and formatting as getDefaultStoreDistance, but for any coordinates passed
     * in. fetchNearbyStores uses it when the stored pickup store has no miles value.
     */
    fun getDistanceToStore(storeLat: Double, storeLng: Double): String {
        var distance: Double
        var userLocation = Location("current")

        userLocation.latitude = latitude?.toDouble() ?: 0.0
        userLocation.longitude = longitude?.toDouble() ?: 0.0
        var storeLocation = Location("pickStoreLocation")

        storeLocation.latitude = storeLat
        storeLocation.longitude = storeLng

        var distanceInMeters = userLocation.distanceTo(storeLocation)
        distance = (distanceInMeters / 1000) * 0.621371

        val miles = if (distance < 100) DecimalFormat("##.##").format(distance) else DecimalFormat("##").format(distance)

        return miles
    }

    /**
     * Turns a store into a shipping address and submits it. On success, billingAddress holds the
     * server's ship-to-store address if one came back, otherwise the locally built one.
     */
    suspend fun updateShippingAddress(data: Data) {
        val originalStoreName  = data.name
        // The name is split once at the first space. "Main Street Mall" gives first "Main" and
        // last "Street Mall". A single word like "Outlet" gives "Outlet" for both. A null name
        // leaves both null.
        val firstName = data.name?.split(" ", limit = 2)?.getOrNull(0) ?: originalStoreName
        val lastName  = data.name?.split(" ", limit = 2)?.getOrNull(1) ?: originalStoreName

        val headers = GlobalFunctions.getRequestHeaders()
        // Adds the skip-qas header to this request only; the rest come from getRequestHeaders.
        headers["skip-qas"] = "true"


        // userId is set before the request, so it keeps the store id even when the submission
        // fails.
        AppSession.userId = data.id.toString()
        val billingAddressData = BillingAddress(
            addressId = data.id,
            address1 = data.address1,
            city = data.city,
            country_code = data.countryCode,
            first_name = firstName,
            last_name =  lastName,
            phone = data.phone,
            postal_code = data.postalCode,
            state_code = data.stateCode,
            title = data.name
        )

        // Wrap it in the correct request model
        val request = ShippingAddressRequest(billingAddressData)

        // storeSearchKey must already hold the value from onResponse, because it is sent as-is,
        // even if empty.
        val result = cartRepository.submitShippingAddress(headers, storeSearchKey, request, false, this)

        result
            .onSuccess { response ->
                // Replace billing address with the first ship-to-store shipment if available
                val body = response.apiResponse as ShippingResponseModel?
                val shipments = body?.addItemResponse?.shipments
                    ?.filter { shipment ->
                        shipment.shippingAddress != null &&
                                shipment.shippingMethod?.cShipToStoreEnabled == true
                    }

                // Only shipments with an address and a ship-to-store-enabled method qualify. The
                // first of these wins; with none, the address sent in the request is rebuilt and
                // kept.
                if (!shipments.isNullOrEmpty()) {
                    billingAddress = shipments.first().shippingAddress
                } else {
                    billingAddress  = BillingAddress(
                        addressId = data.id,
                        address1 = data.address1,
                        city = data.city,
                        country_code = data.countryCode,
                        first_name = firstName,
                        last_name = lastName,
                        phone = data.phone,
                        postal_code = data.postalCode,
                        state_code = data.stateCode,
                        title = data.name
                    )
                }
                // Emitted after billingAddress is assigned, so observers read the new value.
                priceEvents.emit("update_shiping_address")
            }
            .onFailure {
                priceEvents.emit("error_billing_address")
            }
    }


    private fun ErrorModel.reportErrorModel(viewModel: StoreLocatorViewModel) {

    }

    /**
     * A null response is stored as an empty string.
     */
    override fun onResponse(response: String?) {
        viewModelScope.launch { handleResponse(response.orEmpty(), this@StoreLocatorViewModel) }
    }
    private suspend fun handleResponse(
        response: String,
        viewModel: StoreLocatorViewModel
    ) {
        try {
            // Overwrites storeSearchKey and emits the same event that updateShippingAddress emits
            // on success.
            viewModel.storeSearchKey = response
            viewModel.priceEvents.emit("update_shiping_address")

        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Loads stores keyed by store id, places the requested storeId first and flags it as selected.
     * It falls back to the stored pickup store or the default store when storeId is absent, then
     * emits success, no-stores or error.
     */
    suspend fun fetchNearbyStores(
        distanceUnit: String,
        maxDistance: String,
        distanceMax: String,
        locale: String,
        pid: String,
        locationSearchRequest: String,
        storeId: String?,
        loyaltyId: String
    ) {
        // A null storeId is sent as an empty string.
        val result = authRepository.fetchStoresData(
            distanceUnit,
            maxDistance,
            distanceMax,
            locale,
            pid,
            locationSearchRequest,
            storeId.orEmpty(),
            loyaltyId,
            this
        )

        result.onSuccess { anyResponse ->
            val response = anyResponse as CustomApiResult<*>
            response.apiResponse?.let { jsonElement ->
                val jsonObject = jsonElement as JsonObject
                // Cleared before parsing, so an error from an earlier call does not linger once a
                // payload arrives.
                errorType=""
                // If the payload has no "stores" member, this is null and no success or no-stores
                // event is emitted.
                val storesJson = jsonObject.getAsJsonObject("stores")
                storesJson?.let {
                    // JSONObject allows iterating the dynamic store keys
                    val storesWithDynamicKeys = JSONObject(it.toString())
                    val keysIterator = storesWithDynamicKeys.keys()

                    // An empty stores object counts as no stores found.
                    if (keysIterator.hasNext()) {
                        // Response contains stores
                        noStoresFound = false
                        // The list and flag are reset before filling, so entries from an earlier
                        // call are dropped.
                        nearbyStores = arrayListOf()
                        selectedStoreFound=false
                        while (keysIterator.hasNext()) {
                            val key = keysIterator.next()
                            val storeJsonObject = storesWithDynamicKeys.getJSONObject(key)
                            // Each store object is parsed on its own, and its key becomes storeId
                            // because the id exists only as the key.
                            val storeModel = Gson().fromJson(storeJsonObject.toString(), NearbyStoresResponseModel::class.java)
                            storeModel.storeId = key
                            // The requested store goes to index 0; all other stores keep response
                            // order after it.
                            if(key == storeId){
                                storeModel.isSelectedStore = true
                                nearbyStores.add(0,storeModel)
                                selectedStoreFound=true
                            }else{
                                nearbyStores.add(storeModel)
                            }

                        }

                        // When the requested store was not returned, the stored pickup store is
                        // inserted in its place.
                        if(!selectedStoreFound) {
                            val selectedStore = GlobalFunctions.storedPickupStore
                            if (selectedStore != null) {
                                // Its saved miles value is preferred. Only when that is null or
                                // empty is the distance computed from latitude and longitude.
                                val distance = if(selectedStore.miles.isNullOrEmpty()){
                                    getDistanceToStore(selectedStore.latitude, selectedStore.longitude)
                                }else{
                                    selectedStore.miles
                                }
                                    // pid is copied from the current first entry before this entry
                                    // is inserted, or "" if the list is empty.
                                    val selectedStoreData = NearbyStoresResponseModel(
                                    storeId= selectedStore.id,
                                    name = selectedStore.name,
                                    pid = if (nearbyStores.size > 0) nearbyStores[0].pid else "",
                                    currentStoreId = loyaltyId,
                                    currentPage = "",
                                    pageSource = "",
                                    address1 = selectedStore.address1,
                                    address2 = selectedStore.address2?:"",
                                    postalCode = selectedStore.postal_code,
                                    city = selectedStore.city,
                                    stateCode = selectedStore.state_code,
                                    countryCode = selectedStore.country_code,
                                    phone = selectedStore.phone,
                                    fax = "",
                                    email = "",
                                    image = "",
                                    storeHours = selectedStore.store_hours,
                                    storeEvents = selectedStore.store_events,
                                    latitude = selectedStore.latitude.toString(),
                                    longitude = selectedStore.longitude.toString(),
                                    storeEligibility = "",
                                    STSstoreEligibility = "",
                                    availabilityMessage = "",
                                    deliveryMsgPickupPromise = selectedStore.deliveryMsgPickupPromise,
                                    deliveryMsgPickupUnavailable = selectedStore.deliveryMsgPickupUnavailable,
                                    deliveryMsgPickupCondition = selectedStore.deliveryMsgPickupCondition,
                                    storeAtc = "",
                                    isAvailableForPickup = selectedStore.isAvailableForPickup,
                                    isAutoInventoryCheck = false,
                                    webInventory = false,
                                    deliveryMsgCheckAvailability = "",
                                    false,
                                    false,
                                    "",
                                    "",
                                    "",
                                    "",
                                    miles= distance,
                                    ngaImage = "",
                                    aboutStore = "",
                                    isSelectedStore = true,
                                    isAvailableForShipToStore = selectedStore.isAvailableForShipToStore,
                                    deliveryMsgShipToStore = selectedStore.deliveryMsgShipToStore,
                                    stsEstimatedDeliveryDate =selectedStore.stsEstimatedDeliveryDate
                                   )
                                // Inserted last, so it ends up ahead of every fetched store.
                                nearbyStores.add(0, selectedStoreData)
                            }
                            // The default store is used only when there is no stored pickup store
                            // at all, so at most one of the two fallback entries is added.
                            if (GlobalFunctions.storedPickupStore == null && AppSession.defaultStore != null) {
                                AppSession.defaultStore?.let { store -> val selectedStoreData1 = NearbyStoresResponseModel(
                                    storeId = store.id,
                                    name = store.name,
                                    pid = if (nearbyStores.size > 0) nearbyStores[0].pid else "",
                                    currentStoreId = loyaltyId,
                                    currentPage = "",
                                    pageSource = "",
                                    address1 = store.address1 ?: "",
                                    address2 = store.address2 ?: "",
                                    postalCode = store.postal_code ?: "",
                                    city = store.city.toString(),
                                    stateCode = store.state_code,
                                    countryCode = store.country_code.toString(),
                                    phone = store.phone,
                                    fax = "",
                                    email = "",
                                    image = "",
                                    storeHours = store.store_hours,
                                    storeEvents = store.store_events,
                                    latitude = store.latitude.toString(),
                                    longitude = store.longitude.toString(),
                                    storeEligibility = "",
                                    STSstoreEligibility = "",
                                    availabilityMessage = "",
                                    deliveryMsgPickupPromise = "",
                                    deliveryMsgPickupUnavailable = "",
                                    deliveryMsgPickupCondition = "",
                                    storeAtc = "",
                                    isAvailableForPickup = false,
                                    isAutoInventoryCheck = false,
                                    webInventory = false,
                                    deliveryMsgCheckAvailability = "",
                                    false,
                                    false,
                                    "",
                                    "",
                                    "",
                                    "",
                                    miles = getDistanceText(),
                                    ngaImage = "",
                                    aboutStore = "",
                                    isSelectedStore = true,
                                    isAvailableForShipToStore = false,
                                    deliveryMsgShipToStore = "",
                                    stsEstimatedDeliveryDate = ""
                                )

                                    // Its miles come from getDistanceText, and it is flagged
                                    // selected but not available for pickup or ship-to-store.
                                    nearbyStores.add(0, selectedStoreData1)}
                            }
                        }
                        // The distinct list built here is assigned back, so duplicate entries are
                        // removed from nearbyStores.
                        nearbyStores = ArrayList(nearbyStores.stream().distinct().collect(Collectors.toList()))
                        // Emitted only after nearbyStores is final.
                        priceEvents.emit("success")
                    } else {
                        noStoresFound = true
                        priceEvents.emit("no_stores_found_error")
                    }
                }
            }

            // Checked independently of the stores block, so a single response can emit success or
            // no-stores and still set errorType and errorMessage.
            response.error?.let { errorModel ->
                errorModel.errorDetails?.takeIf { it.isNotEmpty() }?.first()?.let { errorDetail ->
                    errorType = (errorDetail.errorType ?: errorDetail.type).toString()
                    handleError(errorModel)
                }
            }

        }.onFailure { _ ->
               priceEvents.emit("error")
        }
    }

    /**
     * Uses the computed default-store distance when it is non-blank. Otherwise it uses the stored
     * defaultStoreMiles as text, which is "null" when absent.
     */
    fun getDistanceText():String{
        var distanceText=""
        if(!getDefaultStoreDistance().isNullOrBlank()){
            distanceText=getDefaultStoreDistance()
        }else{
            distanceText= AppSession.defaultStore?.defaultStoreMiles.toString()
        }
        return distanceText
    }

    /**
     * Loads stores for a postal code and country, filters or marks them by initialShipToFlag and
     * puts the requested store first. If that store is missing it adds a default-store entry, then
     * emits an event.
     */
    suspend fun fetchStores(
        address1: String,
        address2: String,
        max: String,
        distance: String,
        distanceUnit: String,
        showMap: String,
        country: String,
        lang: String,
        format: String?=null,
        storeId: String?
    ) {

        var countryCode = ""
        var postalCode = ""
        // Both values are sent only when both arguments are non-empty. For ("90210", "") both
        // postal and country code are sent as empty strings.
        if (address1.length > 0 || address2.length > 0) {
            if (address1.length > 0 && address2.length > 0) {
                postalCode = address1
                countryCode = address2
            }
        } else {
            postalCode = ""
        }

        val result = storeRepository.fetchStores(
            postalCode,
            countryCode,
            max,
            distance,
            distanceUnit,
            showMap,
            country,
            lang,
            format.orEmpty(),
            storeId.orEmpty(),
            this
        )

        result.onSuccess { response ->
            response.apiResponse?.let { storeResponse ->
                errorType = ""
                // The stores repository returns a typed response here, unlike the raw JSON handled
                // in fetchNearbyStores.
                val storesResponse = storeResponse.storesResponse
                // When the response has no data list, the run block below reports no stores.
                storesResponse?.data?.let { storeDataList ->
                    noStoresFound=false
                    storeList= arrayListOf()
                    selectedStoreFound=false
                    for (data in storeDataList) {
                        // Null flag: only ship-to-store-eligible stores whose hours text,
                        // lowercased, lacks "coming" are kept. Hours of "Coming Soon" exclude a
                        // store. The requested store moves first without isSelected being set.
                        if(initialShipToFlag==null){
                            hasShipToStore=true
                            if (data.eligibleForShipToStore && !data.storeHours.lowercase().contains("coming")) {
                                if(storeId==data.id){
                                    storeList.add(0,data)
                                    selectedStoreFound=true
                                }else{
                                    storeList.add(data)
                                }
                            }
                        }else{
                            // Non-null flag: every store is kept, and the requested one is marked
                            // isSelected and moved first.
                            if(storeId==data.id){
                                data.isSelected =true
                                storeList.add(0,data)
                                selectedStoreFound=true
                            }else{
                                storeList.add(data)
                            }
                        }
                    }

                    // Added only when the requested store was missing and the default store is
                    // ship-to-store eligible.
                    if(!selectedStoreFound&&AppSession.defaultStore?.eligibleForShipToStore==true) {
                        AppSession.defaultStore?.let { store ->
                            val dummyStore = Data(
                                "",
                                true,
                                getDistanceText(),
                                store.store_hours,
                                store.store_events,
                                store.eligibleForShipToStore,
                                store.address2,
                                store.city,
                                store.address1,
                                store.latitude.toString(),
                                "",
                                "",
                                store.country_code,
                                store.phone,
                                "",
                                store.name,
                                store.id,
                                "",
                                store.postal_code,
                                store.state_code,
                                store.country_code,
                                store.longitude.toString(),
                                ""
                            )
                            // In ship-to-store mode the inserted default entry is left unselected.
                            if(hasShipToStore) dummyStore.isSelected=false
                            storeList.add(0, dummyStore)
                        }
                    }

                    // Emitted after the optional default entry is placed at index 0.
                    priceEvents.emit("success")
                } ?: run {
                    noStoresFound = true
                    priceEvents.emit("no_stores_found_error")
                }
            }

            // As in fetchNearbyStores, this runs even after data was processed, so a success event
            // can be followed by error fields being set.
            response.error?.let { errorModel ->
                errorModel.errorDetails?.takeIf { it.isNotEmpty() }?.first()?.let { errorDetail ->
                    errorType = (errorDetail.errorType ?: errorDetail.type).toString()
                    handleError(errorModel)
                }
            }

        }.onFailure { _ ->
            priceEvents.emit("error")
        }
    }
}
