/*
 * Process-wide record of which cell positions are expanded, kept as a separate set of positions
 * for each requestId.
 */
package com.melrifen.ui.utils

object ExpandedItemStatus {
    private val expandedCellPositions = mutableMapOf<String, MutableSet<Int>>()

    fun addItem(requestId: String, position: Int) {
        // Creates the set on first use for a requestId; adding a position twice has no effect.
        val positions = expandedCellPositions.getOrPut(requestId) { mutableSetOf() }
        positions.add(position)
    }

    fun removeItem(requestId: String, position: Int) {
        // Unknown requestIds are ignored.
        val positions = expandedCellPositions[requestId] ?: return
        positions.remove(position)
    }
    fun clearExpandedStatus(requestId: String){
        expandedCellPositions.remove(requestId)
    }

    /**
     * Returns false when the requestId has never been recorded or has been cleared.
     */
    fun isExpanded(requestId: String, position: Int): Boolean {
        val positions = expandedCellPositions[requestId] ?: return false
        return position in positions
    }

}
