/*
 * Exposes the outfit for an item screen as a SharedFlow. It remembers that outfit's requestId so
 * that clearProductListScreenInstance and onCleared can drop the per-request state held in
 * ProductListScreenManager and ExpandedItemStatus.
 */
package com.melrifen.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.model.ProductListScreenConfig
import com.melrifen.ui.utils.ExpandedItemStatus
import com.melrifen.ui.utils.ProductListScreenManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ItemFragmentViewModel : ViewModel() {

    var productListScreenConfig: ProductListScreenConfig? = null

    /**
     * With default settings there is no replay, so an outfit emitted before a collector subscribes
     * is not delivered to that collector.
     */
    private val _outfit = MutableSharedFlow<Outfit>()
    val outfit = _outfit.asSharedFlow()

    private var requestId: String = ""

    fun clearProductListScreenInstance() {
        ProductListScreenManager.removeProductListInstance(requestId)
    }

    fun productListScreenConfig(productListScreenConfig: ProductListScreenConfig) {
        this.productListScreenConfig = productListScreenConfig
    }

    fun outfit(
        outfit: Outfit
    ) {
        viewModelScope.launch {
            requestId = outfit.requestId
            _outfit.emit(outfit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        ExpandedItemStatus.clearExpandedStatus(requestId)
    }
}
