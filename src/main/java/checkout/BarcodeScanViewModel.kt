package checkout

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.auth.ProductDetailRepository
import app.network.ResponseListener
import app.util.AnalyticsEvents
import com.elvatix.torrid.model.ProductDetailResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class BarcodeScanViewModel : CheckoutViewModel(), ResponseListener {

    /**
     * Filled from the first product of a successful lookup; the values from an earlier scan stay
     * if a later lookup fails or returns no product.
     */
    var colorCode: String? = null
    var primaryCategoryId: String? = null
    var masterId: String? = null
    /**
     * Set to the scanned code at the start of every fetchProduct call, before the result is known.
     */
    var barcode: String? = null

    var title = ""

    /**
     * Lazy, so the shared repository instance is only fetched on the first product lookup.
     */
    private val repository: ProductDetailRepository by lazy {
        createRepository()
    }

    private fun createRepository(): ProductDetailRepository {
        return ProductDetailRepository.getInstance()
    }

    /**
     * Left empty because fetchProduct reads the outcome from the returned result, even though this
     * object is passed as the listener.
     */
    override fun onResponse(response: String?) {
    }

    /**
     * Launching in viewModelScope lets UI callers emit on priceEvents without suspending.
     */
    fun emitBackClicked() {
      viewModelScope.launch {
          priceEvents.emit("back_clicked")
      }
    }

    fun emitScanEvent() {
        viewModelScope.launch {
            priceEvents.emit(AnalyticsEvents.scanEvent())
        }
    }

    /**
     * Emits "success" only when the count is positive and the first item exists. A missing product
     * response emits nothing, while any other case emits "error".
     */
    suspend fun fetchProduct(plu: String) {

        barcode = plu

        // Call the API
        val result = repository.fetchProductDetail(productId = plu, params = HashMap(),
                headerParams = GlobalFunctions.getRequestHeaders(), listener = this)

        if (result.isSuccess) {
            val model = result.getOrThrow().apiResponse
            val data: ProductDetailResponseModel? = model?.productResponse
            // No product response: nothing is emitted
            if (data == null) {
                return
            }

            // A count of 0 or null emits "error" without calling trackNoResult.
            if (data.count != null && data.count!! > 0) {
                val product = data.data?.get(0)
                if (product != null) {
                    colorCode = product.cColor
                    primaryCategoryId = product.primaryCategoryId
                    masterId = product.master?.masterId
                    priceEvents.emit("success")
                    trackScanResult(data)
                } else {
                    priceEvents.emit("error")
                }
            } else {
                priceEvents.emit("error")
            }
        } else {
            // Only the exception path records the "no result" analytics event.
            result.exceptionOrNull()?.let {
                priceEvents.emit("error")
                trackNoResult()
            }
        }
    }

    fun trackNoResult() {

        val dataMap = mapOf("event_action" to "barcode scan", "event_category" to "engagement",
                "event_label" to "no result")

        TealiumTracker.trackEvent(AnalyticsEvent2.BARCODE_SCAN.value, dataMap)
    }


    fun trackScanResult(data: ProductDetailResponseModel) {

        val dataMap = mapOf("event_action" to "barcode scan", "event_category" to "engagement",
                "event_label" to "${data.data?.get(0)?.id} : ${data.data?.get(0)?.name}")

        TealiumTracker.trackEvent(AnalyticsEvent2.BARCODE_SCAN.value, dataMap)
    }


}
