/*
 * Holds one tag's data, extra payload, its view and its width. toggleSelection flips isSelected
 * and then applyDrawables swaps the text view's start and end icons and the view's selected state,
 * so view must be set first. Equality looks only at data, and compareTo orders items by width from
 * widest to narrowest.
 */
package com.elvatix.torrid.custom.tagView

import android.view.View
import android.widget.TextView
import com.melrifen.ui.R.id as ViewIds

class TagItem(var data: Any, var extra: Any?) : Comparable<TagItem?> {
    var isSelected = false
    var isEnabled = false
    var view: View? = null
    var width: Float = 0f


    /**
     * Reversed comparison: width 80 against 50 returns -1, so wider items sort first.
     */
    private fun compareByWidth(another: TagItem): Int {
        return if (width == another.width) {
            0
        } else if (width < another.width) {
            1
        } else {
            -1
        }
    }

    fun toggleSelection(unselectedStartIcon: Int, selectedStartIcon: Int, unselectedEndIcon: Int, selectedEndIcon: Int) {
        // The flag flips before the drawables are applied so they reflect the new state.
        isSelected = !isSelected
        applyDrawables(unselectedStartIcon, selectedStartIcon, unselectedEndIcon, selectedEndIcon);
    }

    fun applyTransformer(transformer: TagsView.TextTransformer) {
        // The tag text is left unchanged.
    }

    fun applyDrawables(
        unselectedStartIcon: Int,
        selectedStartIcon: Int,
        unselectedEndIcon: Int,
        selectedEndIcon: Int
    ) {
        // Requires view to be set and to contain the text id, otherwise it throws.
        val text = view!!.findViewById<View>(ViewIds.text) as TextView
        text.setCompoundDrawablesWithIntrinsicBounds(
            if (isSelected) selectedStartIcon else unselectedStartIcon,
            0,
            if (isSelected) selectedEndIcon else unselectedEndIcon,
            0
        )
        view!!.isSelected = isSelected
        view!!.invalidate()
    }

    override fun equals(other: Any?): Boolean {
        // Two items with equal data are equal regardless of width, view or selection.
        return if (other !is TagItem) false else data == other.data
    }

    override fun compareTo(other: TagItem?): Int {
       // A null argument throws.
       return compareByWidth(other!!)
    }

    override fun toString(): String {
        return java.lang.String.format("Item data: title - %s, width - %f", data.toString(), width)
    }
}
