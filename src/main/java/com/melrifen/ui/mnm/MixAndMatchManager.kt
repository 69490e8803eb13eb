/*
 * Keeps mix-and-match state for each request in one shared map keyed by request id, and answers UI
 * questions about which items to show. updateMixAndMatchData must run first for a request. It
 * stores a MixAndMatchManagerInfo and, when mix-and-match is enabled, fetches replacements for the
 * outfits' unique item ids. A successful response is merged into that same info. Later calls read
 * or change that info, and they fall back to plain outfit items, null or false when nothing is
 * stored for the request. A cleanup observer registered at init removes a request's entry and its
 * replacement bookkeeping.
 */
package com.melrifen.ui.mnm

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.model.MixAndMatchManagerInfo
import com.melrifen.ui.utils.CleanUpObservable
import com.melrifen.ui.utils.CleanUpObserver
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.ReplacementObservable
import com.melrifen.ui.utils.toDisplayItem
import com.melrifen.ui.utils.trackSwapEvent

internal object MixAndMatchManager : CleanUpObserver {

    /**
     * Mapping for Mix&match Manager Info with Request_Id as Key
     * */
    private val mixAndMatchManagerInfoMap = mutableMapOf<String, MixAndMatchManagerInfo>()

    /**
     * Runs on first access of the object, so it is registered for cleanup only once it has been
     * touched.
     */
    init {
        addObserver()
    }

    fun getMixAndMatchManagerInfo(requestId: String): MixAndMatchManagerInfo? {
        return if (mixAndMatchManagerInfoMap.containsKey(requestId)) {
            mixAndMatchManagerInfoMap[requestId]
        } else null
    }

    /**
     * Create/Fetch MixAndMatchManagerInfo
     * */
    private fun getMixAndMatchManagerInfo(
        requestId: String,
        outfits: Outfits
    ): MixAndMatchManagerInfo {
        // A repeated request id reuses the stored info, so a second Outfits for the same id keeps
        // the old replacement state and ignores the new list and enabled flag.
        return if (mixAndMatchManagerInfoMap.containsKey(requestId)) {
            mixAndMatchManagerInfoMap[requestId]!!
        } else {
            MixAndMatchManagerInfo(outfits.list, isMixAndMatchEnabled = outfits.isMixAndMatchEnabled)
        }
    }

    private fun addObserver() {
        // Registers under CLEAR_DATA_FOR_REQUEST; clearData is the CleanUpObserver callback this
        // object implements.
        CleanUpObservable.register(Constants.CLEAR_DATA_FOR_REQUEST, this)
    }

    private fun append(
        requestId: String,
        replacementId: Int
    ) {
        // Records that this request refers to the replacement; nothing happens when no info is
        // stored for the request.
        getMixAndMatchManagerInfo(requestId)?.appendRequestIds(requestId, replacementId)
    }

    private fun clearOutfitItemIds(outfitItemId: Int, mandMInfo: MixAndMatchManagerInfo) {
        mandMInfo.removeOutfitItemId(outfitItemId)
    }

    /**
     * Collects the replacement ids of every outfit item and removes this request from each one's
     * request list.
     */
    private fun clearReplacement(mandMInfo: MixAndMatchManagerInfo?, requestId: String) {
        if (mandMInfo == null) return
        if (mandMInfo.isMixAndMatchEnabled) {
            val outfitItemIds = getUniqueOutfitItemIds(mandMInfo.outfitArray)
            val replacementIds: MutableSet<Int> = mutableSetOf()
            outfitItemIds.forEach { id ->
                mandMInfo.getReplacementIds(id)?.apply {
                    replacementIds.addAll(this)
                }
            }
            if (replacementIds.isNotEmpty()) {
                val itr = replacementIds.iterator()
                while (itr.hasNext()) {
                    val replacementId = itr.next()
                    val requests = mandMInfo.getRequestIds(replacementId)
                    if (requests?.contains(requestId) == true) {
                        // If request A is the only requester of replacement 7, the item, id and
                        // outfit-item entries for 7 are removed; if the list is [A, B], only A is
                        // dropped.
                        if (requests.size == 1) {
                            mandMInfo.removeReplacementItem(replacementId)
                            mandMInfo.removeReplacementId(replacementId)
                            clearOutfitItemIds(replacementId, mandMInfo)
                        } else {
                            // Mutates the list returned by getRequestIds, so that list must be the
                            // one held inside the info.
                            requests.remove(requestId)
                        }
                    }
                }
            }
        }
    }

    /**
     * This function filter/fetch unique OutfitItems Ids from the outfitArray
     * Then fetches the replacement data for them
     */
    private fun fetchReplacementsData(
        outfitList: List<Outfit>,
        requestId: String
    ) {
        // A list with no ids joins to an empty string, and then no call is made. API and network
        // errors leave the replacements empty, so hasReplacementItems stays false.
        filterUniqueOutfitItemIds(outfitList, requestId).apply {
            if (isNotEmpty()) {
                ReplacementsManager.fetch(this, requestId) { response ->
                    when (response) {
                        is NetworkResponse.Success -> response.body.items.processReplacementsResponse(
                            requestId
                        )

                        is NetworkResponse.ApiError -> {
                            // do nothing
                        }

                        is NetworkResponse.NetworkError -> {
                            // do nothing
                        }
                    }
                }
            }
        } // end of filtring unique outfitItemsId
    }

    private fun filterUniqueOutfitItemIds(
        outfitArray: List<Outfit>,
        requestId: String
    ): String {
        // Items 12, 7, 12 become "12,7".
        return getUniqueOutfitItemIds(outfitArray).joinToString(",")
    }

    /**
     * Keeps first-seen order and drops duplicates by checking the list; items with a null itemId
     * are skipped.
     */
    private fun getUniqueOutfitItemIds(outfitArray: List<Outfit>): MutableList<Int> {
        val outfitItemIds = mutableListOf<Int>()
        // map is used only for its side effects; its result is discarded.
        outfitArray.map { outfit ->
            outfit.items?.map { outfitItem ->
                outfitItem.itemId?.apply {
                    if (!outfitItemIds.contains(this.toInt())) outfitItemIds.add(this.toInt())
                }
            }
        }
        return outfitItemIds
    }

    /**
     * This function process all the replacementData in Map format
     * - outfitItemId -> ReplacementItems
     */
    internal fun Map<String, List<ReplacementItem>>.processReplacementsResponse(requestId: String) {
        // Each key is an outfit item id. Each replacement is stored by its id and linked to the
        // request, and the ids in response order become that outfit item's replacement list.
        forEach { (outfitItemId, replacementItems) ->
            val ids = mutableListOf<Int>()
            // Null when the request was cleared before the response arrived; then the updates and
            // append below do nothing.
            val mandMInfo = getMixAndMatchManagerInfo(requestId)
            replacementItems.forEach {
                it.itemId?.apply {
                    mandMInfo?.updateReplacementMap(this.toInt(), it)
                    ids.add(this.toInt())
                    append(requestId, this.toInt())
                }
            }
            mandMInfo?.addReplacementItemIds(outfitItemId.toInt(), ids)
        }
    }

    /**
     *  Remove the Map for Outfit.
     * */
    override fun clearData(requestId: String) {
        // clearReplacement reads the stored info, so it must run before the entry is removed.
        if (mixAndMatchManagerInfoMap.containsKey(requestId)) {
            clearReplacement(mixAndMatchManagerInfoMap[requestId], requestId)
            mixAndMatchManagerInfoMap.remove(requestId)
        }
    }

    fun hasReplacementItems(displayedItem: DisplayedItem): Boolean {
        // True only when info exists, mix-and-match is enabled and the replacement list is
        // non-empty; a null list becomes false through the elvis.
        return getMixAndMatchManagerInfo(displayedItem.requestId)?.let { mandMInfo ->
            if (mandMInfo.isMixAndMatchEnabled) {
                mandMInfo.getReplacementIds(displayedItem.outfitItemId)
                    ?.isNotEmpty()
            } else false
        } ?: false
    }

    /**
     * replacement items for separate row of mix match
     */
    fun itemsForMixAndMatchRow(
        outfit: Outfit,
        outfitItemId: Int
    ): List<DisplayedItem> {
        // The original item comes first, then its replacements in stored order. Replacements are
        // skipped when the original isn't found, because toDisplayItem needs it.
        val displayItems = mutableListOf<DisplayedItem>()
        val outfitItem = outfit.items?.firstOrNull { it.itemId?.toInt() == outfitItemId }
        outfitItem?.toDisplayItem()?.apply { displayItems.add(this) }
        val replacementIds =
            getMixAndMatchManagerInfo(outfit.requestId)?.getReplacementIds(outfitItemId)

        replacementIds?.forEach { id ->
            getMixAndMatchManagerInfo(outfit.requestId)?.getReplacementItem(id)?.let { replacementItem ->
                outfitItem?.let {
                    replacementItem.toDisplayItem(outfitItem)?.apply {
                        displayItems.add(this)
                    }
                }
            }
        }

        return displayItems
    }

    /**
     * Provide the items removing, replacing, shifting make outfit.
     *
     */
    fun itemsToDisplayFor(outfit: Outfit): List<DisplayedItem>? {
        var swappedItems = listOf<DisplayedItem>()
        // An outfit without an id uses no swaps.
        outfit.id?.let {
            swappedItems =
                getMixAndMatchManagerInfo(outfit.requestId)?.getSwappedItems(it) ?: listOf()
        }

        // Each outfit item is shown as its swapped version when one exists for its id, else as
        // itself; items without an id are left out.
        return outfit.items?.mapNotNull { outfitItem ->
            val swappedItem = swappedItems.firstOrNull { outfitItem.itemId?.toInt() == it.outfitItemId }
            return@mapNotNull swappedItem ?: outfitItem.toDisplayItem()
        }
    }

    /**
     * Method is used to provide next replacements data to DisplayedItem.
     * Potential use cases displayedItem == outfitItem or replacementItem to update the data.
     *
     */
    fun nextItemToDisplay(
        outfit: Outfit,
        outfitItemId: Int,
        replacementId: Int?
    ): DisplayedItem? {
        // Cycles through replacements. With ids [5, 8, 9], null gives 5, 8 gives 9, and 9 gives
        // index 3, which equals size, so the original comes back. An unknown replacementId gives
        // index 0, the first replacement.
        val outfitItem = outfit.items?.firstOrNull { it.itemId?.toInt() == outfitItemId }
        val mixMatchManagerInfo = getMixAndMatchManagerInfo(outfit.requestId)
        mixMatchManagerInfo?.getReplacementIds(outfitItemId)?.let { replacementItemIds ->
            if (replacementId == null) {
                return replacementItemIds.firstOrNull()?.let { id ->
                    mixMatchManagerInfo.getReplacementItem(id)?.let { replacementItem ->
                        outfitItem?.let { replacementItem.toDisplayItem(it) }
                    }
                }
            }
            else {
                val nextReplacementIndex =
                    replacementItemIds.indexOf(replacementId) + 1
                return if (replacementItemIds.size == nextReplacementIndex) {
                    return outfitItem?.toDisplayItem()
                } else {
                    mixMatchManagerInfo.getReplacementItem(replacementItemIds[nextReplacementIndex])
                        ?.let { replacementItem ->
                            outfitItem?.let { replacementItem.toDisplayItem(it) }
                        }
                }
            }
            null
        }
        // Reached when no info or no replacement list exists for this outfit item.
        return null
    }

    /**
     * Method is used to handle the swap update on the outfit data.
     *
     *@param outfit Display model for the outfit.
     */
    fun notifyItemChanged(outfit: Outfit) {
        val mixMatchManagerInfo = getMixAndMatchManagerInfo(outfit.requestId)
        // Each UPDATE_REPLACEMENT observer gets the outfit's position in the stored list, which is
        // -1 if the outfit is absent; none are called when no info is stored.
        ReplacementObservable.observe(Constants.UPDATE_REPLACEMENT)
            .forEach {
                mixMatchManagerInfo?.let { info ->
                    it.replacement(info.outfitArray.indexOf(outfit))
                }
            }
    }

    /**
     * Method is used to get the outfit index form the outfit arrays.
     *
     *@param outfit Display model for the outfit.
     */
    fun outfitIndex(outfit: Outfit): Int? {
        val mixMatchManagerInfo = getMixAndMatchManagerInfo(outfit.requestId)
        // Returns null both for an outfit missing from the list and when no info is stored.
        if (mixMatchManagerInfo?.outfitArray?.indexOf(outfit) == -1) return null
        return mixMatchManagerInfo?.outfitArray?.indexOf(outfit)
    }

    /**
     * Method is used to get the details of replacement item.
     *
     *@param replacementId Id of the replacement item.
     */
    fun replacementItem(replacementId: Int, requestId: String): ReplacementItem? {
        return getMixAndMatchManagerInfo(requestId)?.getReplacementItem(replacementId)
    }

    /**
     * Method is used to handle the swap update on the outfit data.
     *
     * @param item Display model for the outfit item.
     * @param outfit Display model for the outfit.
     */
    fun swapped(item: DisplayedItem, outfit: Outfit) {
        // Holds the earlier swap for the same outfit item, which is passed to trackSwapEvent as
        // the prior state.
        var before: DisplayedItem? = null
        outfit.id?.let { id ->
            val mandMInfo = getMixAndMatchManagerInfo(outfit.requestId)
            var swappedItems = mandMInfo?.getSwappedItems(id)
            // False only for a non-empty list, so a null or empty list falls through to starting a
            // new one.
            if (swappedItems?.isNullOrEmpty() == false) {
                val sameSwappedItem = swappedItems.firstOrNull {
                    it.outfitItemId == item.outfitItemId
                }
                // On the first swap of this outfit item, the entry is appended. Otherwise a
                // replacement overwrites the entry, and a return to the original item removes it.
                if (sameSwappedItem == null) {
                    mandMInfo?.appendSwappedItem(id, item)
                } else {
                    before = sameSwappedItem
                    val index = swappedItems.indexOf(sameSwappedItem)
                    if (item.isReplacementItem) {
                        mandMInfo?.updateSwappedItem(
                            id, item, index
                        )
                    } else {
                        mandMInfo?.removeSwappedItem(
                            id, index
                        )
                    }
                }
            } else {
                swappedItems = mutableListOf(item)
                mandMInfo?.updateSwappedItems(id, swappedItems)
            }
        }

        // Tracking happens only when the matching original item is found, even if outfit.id was
        // null.
        outfit.items?.firstOrNull {
            it.itemId?.toInt() == item.outfitItemId
        }?.apply {
            trackSwapEvent(outfit, this, before, item)
        }
    }

    /**
     * Updates MixAndMatch Manager data in Outfits Response
     * */
    fun updateMixAndMatchData(outfits: Outfits) {
        // The request id comes from the first outfit; an empty list stores nothing.
        val requestId = outfits.list.firstOrNull()?.requestId ?: return
        // Stored before the fetch so that processReplacementsResponse can find the info when the
        // response arrives.
        mixAndMatchManagerInfoMap[requestId] = getMixAndMatchManagerInfo(requestId, outfits)
        if (outfits.isMixAndMatchEnabled) {
            // Fetch Replacements Data for MixAndMatch
            fetchReplacementsData(outfits.list, requestId)
        }
    }
}
