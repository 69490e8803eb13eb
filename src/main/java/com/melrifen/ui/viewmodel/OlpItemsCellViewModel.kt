/*
 * Adapts one item of an outfit bundle for a list cell: it supplies the item's image, name, prices
 * and layout configs, and handles click and view events for it. Each event first goes to the
 * host's listener when one is registered and is then recorded through TrackOutfitItems with
 * item-list extra info. A click with no onItemClick listener falls back to the item's affiliate
 * link. The caller's position is used both in the info objects handed to listeners and in
 * tracking.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleItemInfo
import com.melrifen.ui.model.OutfitLandingPageConfigs
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.tracking.TrackOutfitItems
import com.melrifen.ui.utils.PriceUtility
import com.melrifen.ui.utils.getExtraInfo

class OlpItemsCellViewModel(
    private val outfitBundle: OutfitBundle,
    private val outfitBundleItem: OutfitBundleItem,
    private val outfitLandingPageInfo: OutfitLandingPageInfo,
    viewId: String
) {

    private val trackOutfitItems = TrackOutfitItems()

    /**
     * The bundle info is built with the same position as the item info, so both objects given to a
     * listener agree.
     */
    private fun getOutfitBundleInfo(position: Int): OutfitBundleInfo {
        return OutfitBundleInfo(outfitBundle, position)
    }

    private fun getOutfitBundleItemInfo(position: Int): OutfitBundleItemInfo {
        return OutfitBundleItemInfo(outfitBundleItem, position)
    }

    // Width of one of two columns after the outer and inner horizontal padding.
    fun calculateImageDimens(width: Int, density: Float): Int {
        val configs = outfitLandingPageInfo.outfitLandingPageConfigs.items

        // Outer padding is subtracted for both sides and inner padding once, each scaled by
        // density. Example: width 1080, density 2.5, outside 16, inside 8 gives 1080 - 80 - 20 =
        // 980.
        val availableWidth = width
            .minus(configs.paddingOutsideHorizontal * density * 2)
            .minus(configs.paddingInsideHorizontal * density)

        // Float division then toInt truncates toward zero, so 980 gives 490 and an odd remainder
        // is dropped.
        return availableWidth.div(2).toInt()
    }

    fun itemConfigs(): OutfitLandingPageConfigs.Item {
        return outfitLandingPageInfo.outfitLandingPageConfigs.item
    }

    fun itemImageUrl(): String? {
        // The transparent image wins when present; the result is null only when both URLs are
        // null.
        val itemImageUrl =
            outfitBundleItem.transparentImageUrl ?: outfitBundleItem.imageUrl
        return itemImageUrl
    }

    fun itemName(): String? {
        return outfitBundleItem.name
    }

    fun onItemClick(position: Int, affiliateUrl: (link: String) -> Unit) {
        // If listeners or onItemClick is null, the elvis branch passes the item's affiliate link
        // to affiliateUrl, and does nothing when that link is null too.
        outfitLandingPageInfo.outfitLandingPageListeners?.onItemClick?.let {
            it(getOutfitBundleInfo(position), getOutfitBundleItemInfo(position))
        }
            ?: run {
                getOutfitBundleItemInfo(position).outfitBundleItem.affiliateLink?.let { link ->
                    affiliateUrl(link)
                }
            }
        // Tracking runs after either branch, so a click is recorded whether the host or the
        // affiliate callback handled it.
        trackOutfitItems.track(
            Event.CLICK, outfitBundleItem, position, outfitBundle.getExtraInfo(
                UIComponent.ITEM_LIST
            )
        )
    }

    fun onItemView(position: Int) {
        // The view listener is optional; tracking below runs regardless.
        outfitLandingPageInfo.outfitLandingPageListeners?.onItemView?.let {
            it(getOutfitBundleInfo(position), getOutfitBundleItemInfo(position))
        }
        trackOutfitItems.track(
            Event.VIEW,
            outfitBundleItem,
            position,
            outfitBundle.getExtraInfo(UIComponent.ITEM_LIST)
        )
    }

    /**
     * A new PriceUtility is built on each call from the item's raw and localized regular and sale
     * prices.
     */
    fun priceUtility(): PriceUtility? {
        return PriceUtility(
            outfitBundleItem.price,
            outfitBundleItem.salePrice,
            outfitBundleItem.priceLocalized,
            outfitBundleItem.salePriceLocalized
        )
    }

}
