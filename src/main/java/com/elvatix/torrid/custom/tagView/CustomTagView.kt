/*
 * Tag view subclass whose selectItem keeps a running selectedCount and refuses new selections past
 * maxSelectable unless that is -1. It toggles the item's drawables, repaints every item in viewMap
 * with grey text and the plain tag background, and marks the chosen item selected with the button
 * background and white text. Finally it notifies each select listener.
 */
package com.elvatix.torrid.custom.tagView

import android.content.Context
import android.text.TextUtils.TruncateAt
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrifen.ui.R.id as ViewIds
import com.torrid.android.R

class CustomTagView(context: Context?, attrs: AttributeSet?) : TagsView(
    context, attrs
) {
    /**
     * Icon ids default to 0, which setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
     */
    private var unselectedStartIcon = 0
    private var selectedStartIcon = 0
    private var unselectedEndIcon = 0
    private var selectedEndIcon = 0
    private var backgroundColor = 0
    private var selectedCount = 0
    /**
     * -1 means no selection limit.
     */
    private var maxSelectable = -1

    companion object {
        /**
         * Maps integer indices 0 to 3 onto the four TextUtils truncation modes.
         */
        val truncateModes = SparseArray<TruncateAt>(4)

        init {
            truncateModes.put(0, TruncateAt.START)
            truncateModes.put(1, TruncateAt.MIDDLE)
            truncateModes.put(2, TruncateAt.END)
            truncateModes.put(3, TruncateAt.MARQUEE)
        }
    }

    override fun selectItem(item: TagItem) {
        if (item.isSelected) {
            selectedCount--
        } else {
            // For example, with maxSelectable 2 and selectedCount 2, the call returns with nothing
            // changed.
            if (selectedCount >= maxSelectable && maxSelectable != -1) {
                return
            }
            selectedCount++
        }
        item.toggleSelection(unselectedStartIcon, selectedStartIcon, unselectedEndIcon, selectedEndIcon)
        item.applyTransformer(transformer)
        // Every item is reset first so that only the chosen one keeps the highlight. A null
        // viewMap throws here.
        viewMap?.values!!.forEach {
            it.isSelected=false
            it.view!!.findViewById<TextView>(ViewIds.text).setTextColor(ContextCompat.getColor(context, R.color.torrid_gray))
            it.view!!.background = ContextCompat.getDrawable(context, R.drawable.tag_bg)
        }
        item.isSelected=true

        item.view!!.background = ContextCompat.getDrawable(context, R.drawable.btn_background)
        item.view!!.findViewById<TextView>(ViewIds.text).setTextColor(ContextCompat.getColor(context, R.color.white))
        // Listeners are called only when viewMap is non-null.
        if (selectListeners != null) {
            for (listener in selectListeners!!) {
                viewMap?.let {
                    listener.onItemSelected(item.data, item.isSelected, it, item, this)
                }
            }
        }
    }

    /**
     * Stores the color in the field and does not call the superclass method.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }


}
