/*
 * Exposes one gallery outfit bundle to a cell: the bundle itself, its transparent image URL and
 * its optional bundle context, all read from the bundle on each access.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.galleries.BundleContext

class DynamicGalleryCellViewModel(
    private val outfitBundle: OutfitBundle,
) {

    fun galleryBundle() = outfitBundle

    val bundleUrl: String?
        get() = outfitBundle.transparentImageUrl

    val headerDetails: BundleContext?
        get() = outfitBundle.bundleContext
}
