/*
 * Loads home-page components and deal banners from HomeRepository and reports each outcome as a
 * string event on the inherited priceEvents. A caller runs loadHomePage or loadDeals from a
 * coroutine, then reads banners, deals or errorMessage once "success" or "api_error" arrives.
 * Loading state is held in Compose state that the caller sets itself.
 */
package checkout

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.auth.HomeRepository
import app.mimelor.copyBannerWithNewId
import app.mimelor.copyItemWithNewId
import app.network.ResponseListener
import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.model.DealsBannerModel
import com.elvatix.torrid.model.HomeComponentsModel

class HomeViewModel3 : CheckoutViewModel(), ResponseListener {

    /**
     * Created on first access from the repository singleton, so the view model never builds its
     * own instance.
     */
    private val repository: HomeRepository by lazy { createRepository() }

    private val _loadingState = mutableStateOf(false)

    /**
     * Read-only view of _loadingState, so only setLoading can change the value that Compose
     * readers observe.
     */
    val loadingState: State<Boolean>
        get() = _loadingState

    /**
     * Replaced as a whole by loadDeals, and keeps a null slot wherever the response had a null
     * component.
     */
    var deals: ArrayList<DealBanner?> = arrayListOf()

    var banners: ArrayList<HomeComponentsModel> = arrayListOf()

    /**
     * Holds the message of the first error detail only, and is left unchanged on a later
     * successful load.
     */
    var errorMessage: String = ""

    /**
     * The view model is passed as the listener to both repository calls, but this callback does
     * nothing, so results are used only through the returned Result.
     */
    override fun onResponse(response: String?) {
    }

    private fun createRepository(): HomeRepository {
        return HomeRepository.getInstance()
    }


    /**
     * The success and error checks are independent, so one call can emit both "success" and
     * "api_error". It emits nothing and leaves banners unchanged when the components are empty and
     * there are no error details.
     */
    suspend fun loadHomePage(categoryId: String, pageId: String) {
        val cookies = HashMap<String, String>()
        // An empty cookie map is passed on every call.
        val result = repository.fetchHomePage(cookies, categoryId, pageId, this)
        if (result.isSuccess) {
            val apiResult = result.getOrThrow()
            val c = apiResult.apiResponse?.components
            if (!c.isNullOrEmpty()) {
                val filteredComponents = arrayListOf<HomeComponentsModel?>()
                c.forEach { component ->
                    if (component != null) {
                        // Only these six type strings are kept, in response order. A component of
                        // type "video" is dropped.
                        when {
                            component.type.equals("banner") ||
                                    component.type.equals("single-plp-carousel") ||
                                    component.type.equals("single-category-carousel") ||
                                    component.type.equals("storeComponent") ||
                                    component.type.equals("buttonActionTextBanner") ||
                                    component.type.equals("TESTbuttonActionTextBanner") -> {
                                filteredComponents.add(component)
                            }

                            else -> {
                                // Skip unknown component types
                            }
                        }
                    }
                }
                // Nulls are removed before banners is replaced, so banners holds no null entries.
                banners = ArrayList(filteredComponents.filterNotNull())
                priceEvents.emit("success")
            }
            val errorDetails = apiResult.error?.errorDetails
            if (!errorDetails.isNullOrEmpty()) {
                errorMessage = errorDetails.first().message.toString()
                priceEvents.emit("api_error")
            }
        } else {
            priceEvents.emit("error")
        }
    }

    /**
     * Java callers see this method as setLoadingState.
     */
    @JvmName("setLoadingState")
    fun setLoading(loading: Boolean) {
        _loadingState.value = loading
    }

    suspend fun loadDeals(categoryId: String, pageId: String) {
        val cookies = HashMap<String, String>()
        val result = repository.fetchDealsBanner(cookies, categoryId, pageId, this)
        if (result.isSuccess) {
            val apiResult = result.getOrThrow()
            // The response is cast to DealsBannerModel to reach its banner components.
            val c = (apiResult.apiResponse as DealsBannerModel?)?.components
            if (!c.isNullOrEmpty()) {
                deals = ArrayList(
                    c.map { component ->
                        component?.let { banner ->
                            val newBanner = banner.copyBannerWithNewId()
                            val expireHeader = banner.expireHeader
                            // Expired deals with a titled header show it as a visible expiry date
                            val newExpireHeader =
                                if (banner.isExpiry == true && !expireHeader?.title.isNullOrEmpty()) {
                                    // The header is copied with a new id, then its border width is
                                    // set to 0 and its original corner radius is kept. If isExpiry
                                    // is false or null, or the title is empty, the header only
                                    // gets a new id.
                                    expireHeader?.copyItemWithNewId()?.copy(
                                        isExpireDate = true,
                                        isVisible = true,
                                        borderWidth = 0,
                                        cornerRadius = expireHeader.cornerRadius
                                    )
                                } else {
                                    expireHeader?.copyItemWithNewId()
                                }
                            // Each nested text item is also copied with a new id, so no part of
                            // the new banner shares an id with the response.
                            newBanner.copy(
                                expireHeader = newExpireHeader,
                                promoHeaderText = banner.promoHeaderText?.copyItemWithNewId(),
                                subHeader = banner.subHeader?.copyItemWithNewId(),
                                promoSubHeader = banner.promoSubHeader?.copyItemWithNewId()
                            )
                        }
                    }
                )
                // As in loadHomePage, this can be followed by "api_error" in the same call.
                priceEvents.emit("success")
            }
            val errorDetails = apiResult.error?.errorDetails
            if (!errorDetails.isNullOrEmpty()) {
                errorMessage = errorDetails.first().message.toString()
                priceEvents.emit("api_error")
            }
        } else {
            priceEvents.emit("error")
        }
    }

}
