/*
 * Fetches replacement products for one outfit slot and swaps a chosen one into the outfit list.
 * loadReplacements merges every group in the response into replacementsByIndex under the slot's
 * position and then calls the callback with that position. API and network errors go out on
 * stringEventFlow and errorEventFlow instead. replaceOutfitItem builds an OutfitItem from the
 * chosen replacement and writes it at a position, so outfitItems must already hold that index.
 */
package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KeysModel
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OutfitReplacementViewModel(
) : ViewModel() {
    private val keysModel: KeysModel = MyApplication.keysModelCache

    /**
     * These shared flows have no replay or buffer. emit waits for current collectors, and an event
     * sent while nothing collects is lost.
     */
    private val _reloadEvents =
        MutableSharedFlow<Unit>()
    val reloadEventFlow = _reloadEvents.asSharedFlow()

    private val _selectEvents = MutableSharedFlow<Int>()
    val selectEventFlow = _selectEvents.asSharedFlow()

    private val _stringEvents = MutableSharedFlow<String>()
    val stringEventFlow = _stringEvents.asSharedFlow()

    private val _errorEvents = MutableSharedFlow<Throwable>()
    val errorEventFlow = _errorEvents.asSharedFlow()

    // position => replacement entries
    val replacementsByIndex: MutableMap<Int, MutableList<ReplacementItem>> = LinkedHashMap()

    val namesById: MutableMap<Int, String> = LinkedHashMap()

    var outfitItems: MutableList<OutfitItem> = ArrayList()

    /**
     * Launched in viewModelScope so the network callback can report without suspending.
     */
    private fun emitStringEvent(message: String) {
        viewModelScope.launch {
            _stringEvents.emit(message)
        }
    }

    private fun emitErrorEvent(throwable: Throwable) {
        viewModelScope.launch {
            _errorEvents.emit(throwable)
        }
    }

    /**
     * The callback runs only on success, after the list is stored, so it can read
     * replacementsByIndex[position]. A later call for the same position overwrites the earlier
     * list.
     */
    fun loadReplacements(ids: String, position: Int, function: (Int) -> Unit) {
        viewModelScope.launch {
            val options = mapOf<String, Any>("ids" to ids)
            MelrifenData.replacements(options) { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        val itemIds: MutableList<ReplacementItem> = ArrayList()
                        // The body must be ReplacementItems, or this cast throws.
                        val bodyResponse = response.body as ReplacementItems
                        // Groups are merged in map iteration order; for example, groups of 2 and 3
                        // items give a 5-item list.
                        bodyResponse.items.values.forEach { itemIds.addAll(it) }
                        replacementsByIndex[position] = itemIds
                        function(position)
                    }
                    is NetworkResponse.ApiError -> emitStringEvent(response.error)
                    is NetworkResponse.NetworkError -> emitErrorEvent(response.throwable)
                }
            }
        }
    }

    fun replaceOutfitItem(replacementItem: ReplacementItem?, position: Int) {
        if (replacementItem != null) {
            // Fields the replacement lacks are passed as null. A null replacementItem leaves the
            // list unchanged, and a position outside outfitItems throws an index exception.
            val newOutfitItem = OutfitItem(
                null,
                replacementItem.accountUsername,
                replacementItem.affiliateLink,
                null,
                replacementItem.brand,
                replacementItem.category,
                null,
                null,
                replacementItem.gender,
                replacementItem.imageUrl,
                replacementItem.itemId,
                replacementItem.largeImageUrl,
                replacementItem.name,
                replacementItem.otherClientItemIds,
                null,
                replacementItem.price,
                replacementItem.priceLocalized,
                replacementItem.productId,
                null,
                null,
                null,
                null,
                null,
                replacementItem.salePrice,
                replacementItem.salePriceLocalized,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            // replace in the list
            outfitItems[position] = newOutfitItem
        }
    }
}
