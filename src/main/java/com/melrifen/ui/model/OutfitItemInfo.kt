/*
 * Pairs an OutfitItem with an Int position; equality and hashCode cover both fields.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.OutfitItem

data class OutfitItemInfo(val outfitItem: OutfitItem, val position: Int)
