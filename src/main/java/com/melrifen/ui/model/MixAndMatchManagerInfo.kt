/*
 * Keeps mutable per-outfit mix-and-match state in private maps keyed by outfit id or replacement
 * id: swapped displayed items, request id sets, replacement items and replacement id lists. Every
 * method reads or changes those maps in place, so one instance acts as shared working state. The
 * swapped-item edits need updateSwappedItems to run first for that outfit.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.ReplacementItem

data class MixAndMatchManagerInfo(
    val outfitArray: List<Outfit> = emptyList(),
    private val outfitIdMapForSwappedItems: MutableMap<Int, MutableList<DisplayedItem>> = mutableMapOf(),
    val isMixAndMatchEnabled: Boolean = false,
    private var replacementIdMapForRequestIds: MutableMap<Int, MutableSet<String>> = mutableMapOf(),
    private var replacementMap: MutableMap<Int, ReplacementItem> = mutableMapOf(),
    private var outfitItemIdMapForReplacementIds: MutableMap<Int, MutableList<Int>> = mutableMapOf(),
) {

    fun appendSwappedItem(outfitId: Int, displayedItem: DisplayedItem) {
        // getValue throws NoSuchElementException when updateSwappedItems has not yet stored a list
        // for this outfit.
        outfitIdMapForSwappedItems.getValue(outfitId).add(displayedItem)
    }

    fun getSwappedItems(outfitId: Int): List<DisplayedItem> {
        // Returns the stored list itself, not a copy, or a fresh empty list, so callers never get
        // null.
        return if (outfitIdMapForSwappedItems.containsKey(outfitId))
            outfitIdMapForSwappedItems.getValue(outfitId)
        else
            listOf()
    }

    fun removeSwappedItem(outfitId: Int, index: Int) {
        // Throws if the outfit has no stored list or if index is outside 0 until size.
        outfitIdMapForSwappedItems.getValue(outfitId).removeAt(index)
    }

    fun updateSwappedItems(outfitId: Int, displayedItemArray: MutableList<DisplayedItem>) {
        outfitIdMapForSwappedItems[outfitId] = displayedItemArray
    }

    fun updateSwappedItem(outfitId: Int, displayedItem: DisplayedItem, index: Int) {
        outfitIdMapForSwappedItems.getValue(outfitId)[index] = displayedItem
    }

    /**
     * The set drops repeated request ids; the first id for an outfit creates the set.
     */
    fun appendRequestIds(requestId: String, outfitId: Int) {
        if (replacementIdMapForRequestIds.containsKey(outfitId)) {
            replacementIdMapForRequestIds.getValue(outfitId).add(requestId)
        } else {
            replacementIdMapForRequestIds[outfitId] = mutableSetOf(requestId)
        }
    }

    fun getRequestIds(outfitId: Int): MutableSet<String>? {
        return replacementIdMapForRequestIds[outfitId]
    }

    fun removeReplacementId(outfitId: Int) {
        replacementIdMapForRequestIds.remove(outfitId)
    }

    fun updateReplacementMap(replacementId: Int, replacementItem: ReplacementItem) {
        replacementMap[replacementId] = replacementItem
    }

    fun getReplacementItem(replacementId: Int): ReplacementItem? {
        return replacementMap[replacementId]
    }

    fun removeReplacementItem(replacementId: Int) {
        replacementMap.remove(replacementId)
    }

    fun addReplacementItemIds(outfitId: Int, replacementIds: MutableList<Int>) {
        // Replaces any earlier list and keeps the caller's list by reference.
        outfitItemIdMapForReplacementIds[outfitId] = replacementIds
    }

    fun getReplacementIds(outfitId: Int): MutableList<Int>? {
        return outfitItemIdMapForReplacementIds[outfitId]
    }

    // Drops every outfit item entry whose replacement ids contain the given id.
    fun removeOutfitItemId(replacementId: Int) {
        // Removing through the key-set iterator deletes the map entry without a
        // ConcurrentModificationException; for example, {1:[5,6], 2:[7]} with id 5 leaves {2:[7]}.
        outfitItemIdMapForReplacementIds.keys.iterator().let {
            while (it.hasNext()) {
                val key = it.next()
                if (outfitItemIdMapForReplacementIds.containsKey(key) && outfitItemIdMapForReplacementIds.getValue(key).contains(replacementId)) {
                    it.remove()
                }
            }
        }
    }

}
