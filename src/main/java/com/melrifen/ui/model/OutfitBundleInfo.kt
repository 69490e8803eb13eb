/*
 * Pairs an outfit bundle with its position and caches the bundle's context type string.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.OutfitBundle

data class OutfitBundleInfo(
    val outfitBundle: OutfitBundle,
    val position: Int
) {
    val contextType: String? = outfitBundle.contextType?.value
}
