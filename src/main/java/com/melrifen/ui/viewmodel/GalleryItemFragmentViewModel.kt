/*
 * Backs a single gallery item screen by exposing its OutfitBundle and screen config. It forwards
 * item clicks and views to the product-list listener in that config.
 */
package com.melrifen.ui.viewmodel

import android.content.Context
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleItemInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.utils.onClick
import com.melrifen.ui.utils.onView

internal class GalleryItemFragmentViewModel(
    private val outfitBundle: OutfitBundle,
    private val productListScreenConfig: OutfitBundleProductListScreenConfig
) {

    fun galleryBundle() = outfitBundle

    fun onItemClick(
        context: Context,
        bundleInfo: OutfitBundleInfo,
        bundleItemInfo: OutfitBundleItemInfo
    ) {
        // Does nothing when the config has no listener or the listener has no click callback, and
        // onItemView below follows the same rule.
        productListScreenConfig.productListListener?.onOutfitItemClick?.invoke(bundleInfo, bundleItemInfo)
    }

    fun onItemView(bundleInfo: OutfitBundleInfo, bundleItemInfo: OutfitBundleItemInfo) {
        productListScreenConfig.productListListener?.onOutfitItemView?.invoke(bundleInfo, bundleItemInfo)
    }

    fun screenConfigs() = productListScreenConfig
}
