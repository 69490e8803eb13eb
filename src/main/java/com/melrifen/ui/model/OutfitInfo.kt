/*
 * Pairs an Outfit with an Int position; equality and hashCode cover both fields.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.Outfit

data class OutfitInfo(val outfit: Outfit, val position: Int)
