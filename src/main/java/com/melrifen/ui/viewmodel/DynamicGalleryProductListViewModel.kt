/*
 * Builds one DynamicGalleryItemCellViewModel for each item of a single OutfitBundle and serves
 * them by position. Every cell shares the same bundle, product-list config and optional listener.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.model.OutfitBundleProductListListener

internal class DynamicGalleryProductListViewModel(
    private val outfitBundle: OutfitBundle,
    private val productListConfig: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
    private val productListListener: OutfitBundleProductListListener? = null) {

    /**
     * Mapped once at construction into a new list, and null when the bundle has no item list.
     */
    private val dynamicGalleryItemCellViewModelList: List<DynamicGalleryItemCellViewModel>? =
        outfitBundle.items?.map { bundleItem ->
            return@map DynamicGalleryItemCellViewModel(
                outfitBundle,
                bundleItem,
                productListConfig,
                productListListener
            )
        }

    fun getBundleItemSize() = outfitBundle.items?.size ?: 0

    fun getDynamicGalleryItemCellViewModelList() = dynamicGalleryItemCellViewModelList

    /**
     * Returns null when the list is null, while a position outside the list throws from List.get.
     */
    fun getProductListItemCellViewModel(position: Int) = dynamicGalleryItemCellViewModelList?.get(position)
}
