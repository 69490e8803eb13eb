/*
 * Holds one product detail for a review screen and turns its button, rating and text changes into
 * events: named strings on priceEvents and character counts on queryLengthEvents, each emitted
 * from viewModelScope.
 */
package checkout

import androidx.lifecycle.viewModelScope
import com.elvatix.torrid.model.bazzarvoice.BasicProductDetailModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ProductDetailViewModel2 : CheckoutViewModel() {

    /**
     * getProductDetail throws if called before setProductDetail.
     */
    private lateinit var productDetail: BasicProductDetailModel

    fun getProductDetail(): BasicProductDetailModel {
        return productDetail
    }

    fun setProductDetail(productDetail: BasicProductDetailModel) {
        this.productDetail = productDetail
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            priceEvents.emit("submit_clicked")
        }
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            priceEvents.emit("close_clicked")
        }
    }

    fun onRatingChanged() {
        viewModelScope.launch {
            priceEvents.emit("rating_changed")
        }
    }

    fun onDoneChanged() {
        viewModelScope.launch {
            priceEvents.emit("done_changed")
        }
    }

    // The review screen counts down the characters still needed from this number.
    val queryLengthEvents = MutableSharedFlow<Int>()

    /**
     * Emits only the length, e.g. "great" sends 5; the text itself is not kept.
     */
    fun emitQueryLength(s: CharSequence) {
        viewModelScope.launch {
            queryLengthEvents.emit(s.length)
        }
    }

}
