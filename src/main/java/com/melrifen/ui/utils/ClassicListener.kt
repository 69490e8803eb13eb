/*
 * Groups optional callbacks for outfit views, clicks and item swaps, each null by default.
 */
package com.melrifen.ui.utils

import com.melrifen.ui.model.OutfitInfo

data class ClassicListener(
    val onView: ((OutfitInfo) -> Unit)? = null,
    val onClick: ((OutfitInfo) -> Unit)? = null,
    val onItemSwap: ((Int, Int, Int) -> Unit)? = null
)
