/*
 * Requests outfits by tags or by master id, and replacement items by ids, through MelrifenData,
 * then relays each outcome to observers through shared flows. Every response is split three ways:
 * success bodies go to the outfits flow or the empty-list flow, API errors go to errorFlow, and
 * network failures go to throwableFlow. Replacement results are converted to OutfitItem2 rows and
 * cached in itemsByIds under the ids string, after which the caller's callback runs with the
 * requested position. All emissions are launched in viewModelScope, so they are cancelled with the
 * view model.
 */
package checkout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mimelor.OutfitItem2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KeysModel
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OutfitsViewModel : ViewModel() {
    /**
     * Read once when the view model is built; both searches read the user name from it at call
     * time.
     */
    val keysModel: KeysModel = MyApplication.keysModelCache
    /**
     * Assigned only by publishOutfits for a non-empty list, so reading it before such a response
     * throws.
     */
    lateinit var outfitsData: Outfits
        private set
    /**
     * These flows have no replay or buffer, so an emit suspends until current collectors take the
     * value and is lost if none is collecting.
     */
    private val outfitsChannel =
        MutableSharedFlow<Outfits>()
    val outfitsFlow: SharedFlow<Outfits> = outfitsChannel.asSharedFlow()
    private val outfitListChannel =
        MutableSharedFlow<List<Outfit>>()
    val outfitListFlow: SharedFlow<List<Outfit>> = outfitListChannel.asSharedFlow()
    private val errorChannel = MutableSharedFlow<String?>()
    val errorFlow = errorChannel.asSharedFlow()
    private val throwableChannel =
        MutableSharedFlow<Throwable>()
    val throwableFlow: SharedFlow<Throwable> = throwableChannel.asSharedFlow()
    private val productIdChannel = MutableSharedFlow<String>()
    val productIdFlow = productIdChannel.asSharedFlow()

    // Replacement items, keyed by the ids they were requested with
    val itemsByIds: MutableMap<String, MutableList<OutfitItem2>> = linkedMapOf()


    private fun publishOutfits(outfits: Outfits) {
        viewModelScope.launch {
            // An empty result is not stored: outfitsData keeps its previous value and only
            // outfitListFlow receives the empty list.
            if (outfits.list.isNotEmpty()) {
                outfitsData = outfits
                outfitsChannel.emit(outfits)
            } else {
                outfitListChannel.emit(outfits.list)
            }
        }
    }

    private fun emitError(message: String?) {
        viewModelScope.launch {
            errorChannel.emit(message)
        }
    }

    fun emitProductId(productId: String) {
        viewModelScope.launch {
            productIdChannel.emit(productId)
        }
    }


    private fun emitThrowable(throwable: Throwable) {
        viewModelScope.launch {
            throwableChannel.emit(throwable)
        }
    }

    fun searchOutfitsByTags(tags: String) {
        viewModelScope.launch {
            // If melrifen is null, the template yields the text "null" as the username rather
            // than omitting it.
            val params = mapOf(
                "username" to "${keysModel.melrifen?.Melrifen_User_Name}",
                "tags" to tags
            )

            MelrifenData.outfits(
                params = params,
            ) { response: NetworkResponse<Outfits> ->
                handleOutfitsResponse(response)
            }
        }
    }

    fun searchOutfitsByMasterId(masterId: String) {
        viewModelScope.launch {
            val params = mapOf(
                "username" to "${keysModel.melrifen?.Melrifen_User_Name}",
                "item_number" to masterId
            )

            // Same request as the tag search, but keyed by item_number and with sendAnalyticsCall
            // set.
            MelrifenData.outfits(
                params = params,
                sendAnalyticsCall = true,
            ) { response: NetworkResponse<Outfits> ->
                handleOutfitsResponse(response)
            }
        }
    }

    private fun handleOutfitsResponse(response: NetworkResponse<Outfits>) {
        when (response) {
            is NetworkResponse.Success -> publishOutfits(response.body)
            is NetworkResponse.ApiError -> emitError(response.error)
            is NetworkResponse.NetworkError -> emitThrowable(response.throwable)
        }
    }

    /**
     * subItemPositionForAPICall is not sent with the request; it is only passed back to function
     * once the results are cached.
     */
    fun loadReplacements(ids: String, subItemPositionForAPICall: Int, function: (Int) -> Unit) {
        viewModelScope.launch {

            MelrifenData.replacements(
                params = mapOf(
                    "ids" to ids
                ),
            ) { response: NetworkResponse<ReplacementItems> ->
                handleReplacementsResponse(ids, function, subItemPositionForAPICall, response)
            }
        }
    }

    private fun handleReplacementsResponse(
        ids: String,
        function: (Int) -> Unit,
        subItemPositionForAPICall: Int,
        response: NetworkResponse<ReplacementItems>,
    ) {
        when (response) {
            is NetworkResponse.Success -> {
                // Items under every key of the response map are merged into one list, for example
                // keys holding 3 and 2 items give 5 rows, all marked non-anchor.
                var outfitsMap = response.body.items.values.flatten().map {
                    // productId is the variant_id entry of otherClientItemIds, or an empty string
                    // when the map is null or the key is missing.
                    OutfitItem2(
                        id = "${it.itemId}",
                        productId = it.otherClientItemIds?.getOrDefault("variant_id", "")?.toString() ?: "",
                        nameState = mutableStateOf("${it.name}"),
                        imageUrlState = mutableStateOf("${it.largeImageUrl}"),
                        originalPriceState = mutableStateOf(it.priceLocalized),
                        salePriceState = mutableStateOf(it.salePriceLocalized),
                        isAnchor = false,
                        otherClientItemIds = mutableStateOf(it.otherClientItemIds),
                    )
                }.toMutableList()

                // A later response for the same ids string replaces the earlier list.
                itemsByIds.put(ids, outfitsMap)

                // The callback runs only on success and after the cache is filled, so it can read
                // the list stored under ids.
                viewModelScope.launch {
                    function(subItemPositionForAPICall)
                }
            }

            is NetworkResponse.ApiError -> emitError(response.error)
            is NetworkResponse.NetworkError -> emitThrowable(response.throwable)
        }
    }


}
