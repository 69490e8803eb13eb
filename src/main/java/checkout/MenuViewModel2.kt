/*
 * Loads menu categories and the customer profile through singleton repositories and reports each
 * outcome to the UI as string events on the inherited priceEvents flow. loadMenu and loadProfile
 * are suspend functions, so the caller must run them in a coroutine. Both pass this object as the
 * listener, and its onResponse turns transport messages into internet or auth error events.
 * Callers read categories or errorMessage after the matching event arrives.
 */
package checkout

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.android.volley.RequestQueue
import com.elvatix.torrid.model.LHNCategoriesModel

import app.network.ResponseListener

import app.auth.ContentSlotItem
import app.auth.ProfileRepository

import app.util.AppSession

import kotlinx.coroutines.launch

class MenuViewModel2 : CheckoutViewModel(), ResponseListener {

    lateinit var requestQueue: RequestQueue
    var categories = arrayListOf<LHNCategoriesModel>()
    /**
     * Holds the first error detail's message from the latest menu or profile response that carried
     * errors; a null message becomes the text "null" through toString.
     */
    var errorMessage = ""
        private set
    /**
     * Fetched from the singleton on first access and reused after that.
     */
    val profileRepository: ProfileRepository by lazy { getRepository() }
    val dataSource: ContentSlotItem by lazy { getMerchantRepoField() }


    private fun getMerchantRepoField(): ContentSlotItem {
        return ContentSlotItem.getInstance()
    }

    private fun getRepository(): ProfileRepository {
        return ProfileRepository.getInstance()
    }


    suspend fun loadMenu() {

        val result = dataSource.getMenu(hashMapOf(), this)

        result.onSuccess {

            if (it.apiResponse != null) {
                // Assigns a new list instead of clearing the old one, so anyone holding the
                // earlier list keeps its old contents.
                categories = arrayListOf()
                categories.addAll((it.apiResponse!!).categories)
                priceEvents.emit("success")

            } else {
                if (it.error?.errorDetails != null && it.error?.errorDetails!!.isNotEmpty()) {
                    errorMessage = it.error?.errorDetails!![0]?.message.toString()
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("error")
                }


            }

        }
        // onSuccess and isFailure never both run, so this event is added only when the call itself
        // failed.
        if (result.isFailure)
            priceEvents.emit("api_error")


    }

    suspend fun loadProfile() {

        val result = profileRepository.getCustomerProfile(AppSession.customerId ?: "", this)
        result.onSuccess {

            if (it.apiResponse != null && it.apiResponse!!.getCustomerProfileResponse != null) {
                var hasBrand = false
                // A null instrument list leaves hasBrand false, and equals on a null cardType
                // returns false.
                it.apiResponse!!.getCustomerProfileResponse!!.paymentInstruments?.forEach {
                    if (it.paymentCard?.cardType.equals("Brand")) {
                        hasBrand = true
                    }

                }

                if (hasBrand) {
                    priceEvents.emit("show tcc")
                } else {
                    priceEvents.emit("hide tcc")
                }

            }

            // Checked apart from the response block, so one result can emit both a tcc event and
            // "api_error".
            if (it.error?.errorDetails != null) {
                if (it.error?.errorDetails!!.isNotEmpty()) {
                    errorMessage = it.error?.errorDetails!![0]?.message.toString()
                    priceEvents.emit("api_error")
                }
            }

        }
        if (result.isFailure)
            priceEvents.emit("error_profile")
    }


    fun emitBackClicked() {
        // emit suspends, so the click is sent from a coroutine in viewModelScope.
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun handleCategoryLink(categoriesObj: LHNCategoriesModel): String? {
        // Prefer cCategoryUrl; fall back to categoriesObj.link only if it yields no path.
        val href = categoriesObj.cCategoryUrl

        // Join the URL's path segments with underscores
        val path: String? = href?.let { raw ->
            Uri.parse(raw).pathSegments.joinToString("_")
        }

        // Example: cCategoryUrl "/women/shoes" gives the path "women_shoes", so an id of
        // "women/shoes" comes back as "women_shoes". A null id returns null without trying link.
        if (!path.isNullOrEmpty()) {
            // Normalize the id (forward slashes to underscores) if present.
            return categoriesObj.id?.replace('/', '_')
        }

        // Fall back to `link` if present
        return try {
            // Reached only when cCategoryUrl is null or has no path segments. If parsing throws,
            // link is returned unchanged.
            categoriesObj.link?.let { legacy ->
                Uri.parse(legacy).pathSegments.joinToString("_")
            }
        } catch (_: Throwable) {
            categoriesObj.link
        }
    }

    override fun onResponse(response: String?) {

        // Runs as a callback outside any coroutine, so each event is emitted in a new
        // viewModelScope launch. Any text without "Internet" counts as an auth error.
        if (response!!.contains("Internet")) {

            viewModelScope.launch {
                priceEvents.emit("error_internet")
            }

        } else {
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }

    }

}
