package checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ContentSlotItem
import app.network.ResponseListener
import app.util.ResponseTypeHolder
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.MenuModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MenuViewModel : CheckoutViewModel(), ResponseListener {

    var menuItems: ArrayList<LHNCategoriesModel> = ArrayList()
    private val api by lazy { createApi() }
    val menuLiveData = MutableLiveData<ArrayList<LHNCategoriesModel>>()

    private fun createApi(): ContentSlotItem {
        return ContentSlotItem.getInstance()
    }

    lateinit var menuModel: MenuModel

    var errorMessage = ""
        private set

    /**
     * A null response throws here inside the coroutine; any text containing "Internet" maps to the
     * internet error, everything else to the auth error.
     */
    override fun onResponse(response: String?) {
        viewModelScope.launch {
            when {
                response!!.contains("Internet") -> {
                    priceEvents.emit("error_internet")
                }
                else -> priceEvents.emit("error_auth")
            }
        }
    }

    /**
     * Suspends until getMenu returns; errors go to the flows below, not to the caller.
     */
    suspend fun fetchMenuOptions() {
        val requestMap = GlobalFunctions.getRequestHeaders()
        requestMap["c_customerGroups"] = MyApplication.customerGroups
        val result = api.getMenu(requestMap, this)
        result.onSuccess {
            if (it.apiResponse != null) {
                // Replaced with a new list rather than cleared, so a list already handed to
                // menuLiveData is not changed.
                menuItems = ArrayList()
                menuItems.addAll((it.apiResponse as MenuModel).categories)
                // Custom menu entries are appended after the categories and shown on a black background
                if ((it.apiResponse as MenuModel).cCustomMenu != null) {
                    for (temp in (it.apiResponse as MenuModel).cCustomMenu!!) {
                        temp.cBlackBG = true
                        menuItems.add(temp)
                    }
                }
                // Setting value must run on the main thread.
                menuLiveData.value = menuItems
            } else if (it.error != null && it.error.errorDetails != null && it.error.errorDetails.isNotEmpty()) {
                // Only the first error detail is kept.
                errorMessage = it.error.errorDetails[0].message.toString()
                apiEvents.emit("getMenuOptionsApi")
            } else {
                errorEvents.emit("getMenuOptionsApi Failure")
            }
        }
        result.onFailure {
            errorEvents.emit("error")
        }
    }

    /**
     * MenuFragment asks for the menu under this name once the token is valid (at start and on
     * "token_refreshed"); an expired token is refreshed through refreshTokenWithDefaults.
     */
    suspend fun refreshToken() = fetchMenuOptions()

    /**
     * With no replay or buffer, emit suspends until collectors receive it and nothing is stored
     * when none are collecting.
     */
    private val apiEvents = MutableSharedFlow<String>()
    val apiEventsFlow = apiEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<String>()
    val errorEventsFlow = errorEvents.asSharedFlow()

    fun emitPrimaryAction() {
        viewModelScope.launch {
            priceEvents.emit(ResponseTypeHolder.primaryAction())
        }
    }

    fun emitSecondaryAction() {
        viewModelScope.launch {
            priceEvents.emit(ResponseTypeHolder.secondaryAction())
        }
    }
}
