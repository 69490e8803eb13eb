/*
 * Callback that receives the item to show at a given position.
 */
package com.melrifen.ui.viewholder

import com.melrifen.ui.model.DisplayedItem

interface IReplacement {
    fun onItemSwap(position: Int, item: DisplayedItem)
}
