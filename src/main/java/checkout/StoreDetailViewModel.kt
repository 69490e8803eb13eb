/*
 * Stores the store detail delivered by the onStoreDetail callback and turns back clicks and
 * response messages into string events emitted on priceEvents inside viewModelScope.
 * getStoreDetail returns null until that callback has run.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.StoreDetailsRepository
import app.network.ResponseListener
import app.util.AnalyticsHost
import com.elvatix.torrid.model.StoreDetail
import kotlinx.coroutines.launch

/**
 * ViewModel for store detail page.
 */
class StoreDetailViewModel : CheckoutViewModel(), ResponseListener, AnalyticsHost {
    /**
     * Resolved through createService on first access, not at construction.
     */
    private val service: StoreDetailsRepository by lazy { createService() }
    private var storeDetail: StoreDetail? = null

    private fun createService(): StoreDetailsRepository {
        return StoreDetailsRepository.instance
    }

    fun getStoreDetail(): StoreDetail? {
        return storeDetail
    }


    fun onBackClicked() {
        viewModelScope.launch { priceEvents.emit("back_button_clicked") }
    }

    override fun onStoreDetail(storeDetail: StoreDetail) {
        this.storeDetail = storeDetail
    }

    override fun onResponse(message: String?) {
        viewModelScope.launch {
            // Matching is case-sensitive: any message containing "Internet" emits error_internet,
            // any other emits error_auth.
            if (message!!.contains("Internet")) {
                priceEvents.emit("error_internet")
            } else {
                priceEvents.emit("error_auth")
            }
        }
    }
}
