package checkout

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.ContentSlotItem
import app.auth.HomeRepository
import app.auth.ProfileRepository
import app.auth.WishlistApi
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AnalyticsHost
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.HomeComponentsModel
import com.elvatix.torrid.model.HomePageResponseModel
import com.elvatix.torrid.model.InboxMessageModelView
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.MenuModel
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.model.WishListResponseModel
import com.elvatix.torrid.model.apmlience.Banner
import com.elvatix.torrid.model.apmlience.CommonDataModel
import com.elvatix.torrid.utils.GlobalFunctions
import inboxapi.CordialInboxMessageApi
import inboxmodel.PageRequest
import java.lang.ref.SoftReference
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The home tab: home components, menu, header banners, the content home page, the inbox badge,
 * the default store and the session (sign-in, token refresh) it rests on. The screen routes the
 * base's string events itself; the two it names differently are turned into its typed events.
 */
class HomeViewModel : CheckoutViewModel(), ResponseListener, AnalyticsHost {

    private val homeRepository by lazy { HomeRepository.getInstance() }
    private val menuApi by lazy { ContentSlotItem.getInstance() }

    var sfccBanners = ArrayList<BannerModel>()
    var components = ArrayList<Any>()
    var banners = ArrayList<Banner>()
    var menuCategories = ArrayList<LHNCategoriesModel>()
    var wishlist: GetCustomerWishlistResponse? = null
    private var errorMessage = ""
    private var homeContent: SoftReference<CommonDataModel>? = null
    private var storeDetail: StoreDetail? = null

    val homeComponents = MutableLiveData<ArrayList<Any>?>()
    val menuOptions = MutableLiveData<ArrayList<LHNCategoriesModel>?>()
    val loginEvent = MutableSharedFlow<Boolean>()
    val tokenRefreshEvent = MutableSharedFlow<Boolean>()
    val basketEvent = MutableSharedFlow<Boolean>()
    val storeDetailEvent = MutableSharedFlow<String>()
    val gePriceEvent = MutableSharedFlow<Boolean>()
    val customerGroupFlow = MutableSharedFlow<String>()
    /** A signed-in shopper's profile is back: with Amplience off the home's loads follow it (observeProfile). */
    val profileFlow = MutableSharedFlow<Boolean>()
    val homeComponentsEvent = MutableSharedFlow<String>()
    val inboxMessagesEvent = MutableSharedFlow<Result<List<InboxMessageModelView>>>()
    /** The unread inbox messages of the last fetch, and the error text of the last failed one. */
    var categoryList: List<InboxMessageModelView>? = null
    var pageTitle: String? = null

    init {
        viewModelScope.launch {
            priceEvents.collect {
                when (it) {
                    "login_success" -> loginEvent.emit(true)
                    "basket_updated" -> basketEvent.emit(true)
                }
            }
        }
    }

    fun getHomeContent(): SoftReference<CommonDataModel>? = homeContent

    fun getStoreDetail(): StoreDetail? = storeDetail

    fun getErrorMessage(): String = errorMessage

    override fun onStoreDetail(storeDetail: StoreDetail) {
        this.storeDetail = storeDetail
    }

    override fun onResponse(response: String?) {
        viewModelScope.launch {
            priceEvents.emit(if (response?.contains("Internet") == true) "error_internet" else "error_auth")
        }
    }

    // The screens name the listener differently from the base.
    fun checkExistingCart(cartListener: ResponseListener) = checkExistingCart(false, cartListener)

    suspend fun setDefaultStoreByLocation(location: Location?, context: Context?, listener: ResponseListener) =
        setDefaultStoreByLocation(location = location, context = context, responseListener = listener)

    /** The home page slot: only the component types the home screen draws are kept. */
    suspend fun loadHomeComponents() {
        homeRepository.fetchHomePage(HashMap(), "ngaconnect-home-layout", "home", this)
            .onSuccess { result ->
                val list = (result.apiResponse as HomePageResponseModel?)?.components
                if (!list.isNullOrEmpty()) {
                    components = ArrayList<Any>(list.filterNotNull())
                    homeComponents.value = components
                }
                result.error?.errorDetails?.firstOrNull()?.let {
                    errorMessage = it.message.toString()
                    priceEvents.emit("api_error")
                }
            }
            .onFailure { priceEvents.emit("error") }
    }

    suspend fun loadMenuOptions() {
        val headers = GlobalFunctions.getRequestHeaders()
        headers["c_customerGroups"] = MyApplication.customerGroups
        menuApi.getMenu(headers, this).onSuccess {
            val menu = it.apiResponse as MenuModel? ?: return@onSuccess
            menuCategories = ArrayList(menu.categories)
            menu.cCustomMenu?.forEach { item ->
                item.cBlackBG = true
                menuCategories.add(item)
            }
            menuOptions.value = menuCategories
        }.onFailure { priceEvents.emit("error") }
    }

    /** A signed-in shopper's groups pick the content variant, so the profile comes first. */
    suspend fun loadCustomerProfile() {
        ProfileRepository.getInstance().getCustomerProfile(AppSession.customerId.orEmpty(), this)
            .onSuccess { result ->
                (result.apiResponse as CustomerProfileModel?)?.getCustomerProfileResponse?.let {
                    MyApplication.customerGroups = it.cCustomerGroups ?: ""
                    MyApplication.activeCustomerGroups = it.cActiveCustomerGroups ?: ""
                }
            }
        // With Amplience off the profile's collector loads the global banners among the home's
        // other loads; with it on, the collector would load the profile again.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) profileFlow.emit(true) else loadGlobalBanners()
    }

    /** The content home page (variants per customer group, default content, header banners). */
    suspend fun loadGlobalBanners() {
        val content = suspendCancellableCoroutine<CommonDataModel?> { continuation ->
            RetrofitApiClient(VolleyApiClient(CommonDataModel::class.java)).get2<CommonDataModel, ErrorModel>(
                ServiceUrls.appHomeContentCdnUrl(), emptyMap(), CommonDataModel::class.java,
                ErrorModel::class.java, emptyMap(), this
            ) { data, _ -> if (continuation.isActive) continuation.resume(data) }
        }
        if (content != null) {
            homeContent = SoftReference(content)
            banners = ArrayList()
            customerGroupFlow.emit(MyApplication.customerGroups)
        } else {
            priceEvents.emit("error")
        }
    }

    /** A guest's first load: the countries and currencies for the country selector. */
    suspend fun loadInitialData() {
        fetchCountries(this)
        fetchCurrencies(this)
    }

    suspend fun loadWishlist(customerId: String?) {
        WishlistApi.getInstance().getWishlist(customerId.orEmpty(), this).onSuccess {
            (it.apiResponse as WishListResponseModel?)?.let { response ->
                wishlist = response.getCustomerWishlistResponse
            }
        }
    }

    /** The inbox badge counts the unread messages of the first page. */
    suspend fun connectInbox() {
        CordialInboxMessageApi().fetchInboxMessages(PageRequest(pageNumber = 1, pageSize = 50), null,
            { result ->
                val unread = result.content.orEmpty().filter { !it.isRead }
                    .map { InboxMessageModelView(it.mcID, it.isRead, it.sentAt, it.previewData) }
                categoryList = unread
                viewModelScope.launch { inboxMessagesEvent.emit(Result.success(unread)) }
            },
            { error ->
                pageTitle = error
                viewModelScope.launch { inboxMessagesEvent.emit(Result.failure(Exception(error))) }
            })
    }

    suspend fun setCordialPrimaryKey(primaryKey: String) {
        AppSession.cordialPrimaryKey = primaryKey
    }

    /** A new country was picked: the prices are fetched again in its currency. */
    suspend fun refreshData() {
        fetchMerchantPrice(this)
    }

    /** The country selector's entries are the shop's countries. */
    suspend fun loadNgaPopupItems() {
        fetchCountries(this)
        AppSession.ngaPopupItems = AppSession.geCountries
    }

    fun trackHomeView(activity: Activity) {
        val data = TealiumTracker.buildPageDataLayer("home", activity, null, "home", "home")
        TealiumTracker.trackEventDirect("home", data)
    }

    fun onNotificationIconClicked() {
        viewModelScope.launch { priceEvents.emit("message_icon_clicked") }
    }

    fun onMessageIconClicked() = onNotificationIconClicked()

    fun onRetryClicked() {
        viewModelScope.launch { homeComponentsEvent.emit("retry") }
    }
}
