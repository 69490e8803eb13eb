/*
 * Loads HTML page content through the shared HomeRepository and reports the outcome and close
 * clicks as priceEvents strings; callers should wait for "success" before reading htmlResponse.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.HomeRepository
import app.network.ResponseListener
import kotlinx.coroutines.launch

class HtmlPageViewModel : CheckoutViewModel(), ResponseListener {

    /**
     * Assigned only on a successful fetch, so reading it earlier throws.
     */
    lateinit var htmlResponse: String
    private val repository: HomeRepository by lazy {
        HomeRepository.getInstance()
    }

    override fun onResponse(response: String?) {
        // No-op
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    suspend fun fetchHtml() {
        val result = repository.fetchHtmlContent(this)
        if (result.isSuccess) {
            // A null success value becomes an empty string, and newlines are stripped.
            htmlResponse = result.getOrNull().orEmpty().replace("\n", "")
            priceEvents.emit("success")
        }
        if (result.isFailure) {
            priceEvents.emit("error")
        }
    }
}
