/*
 * Optional callbacks for outfit view and click events, both null by default.
 */
package com.melrifen.ui.utils

import com.melrifen.ui.model.OutfitInfo

data class GridListener(
    val onOutfitView: ((OutfitInfo) -> Unit)? = null,
    val onOutfitClick: ((OutfitInfo) -> Unit)? = null,
)
