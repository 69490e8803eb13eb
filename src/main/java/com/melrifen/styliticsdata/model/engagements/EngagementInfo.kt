/*
 * Wraps each kind of user engagement in one sealed hierarchy, then derives a tracking map and a
 * request id from whichever variant a caller builds. Both helper functions switch over every
 * variant with no else branch, so adding a subclass fails to compile until both are extended.
 * Outfit and bundle variants go to OutfitTrackingInfo, and item variants go to
 * OutfitItemTrackingInfo.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.util.ShopTheSetEventType

sealed class EngagementInfo {
    data class OutfitData(val outfit: Outfit, val position: Int) : EngagementInfo()
    data class OutfitItemData(val outfitItem: OutfitItem, val position: Int) : EngagementInfo()
    /**
     * Old and new items are nullable, and neither is read here: Replacement produces no tracking
     * data and takes its request id from the outfit alone.
     */
    data class Replacement(
        val outfit: Outfit,
        val oldOutfitItem: OutfitItem?,
        val newOutfitItem: OutfitItem?
    ) : EngagementInfo()

    /**
     * EventDetails carries only a request id, so requestId returns it directly and getTrackingInfo
     * yields an empty map.
     */
    data class EventDetails(val requestId: String) : EngagementInfo()
    data class GalleryBundleData(val outfitBundle: OutfitBundle, val position: Int) : EngagementInfo()
    data class GalleryBundleItemData(
        val outfitBundleItem: OutfitBundleItem,
        val position: Int
    ) : EngagementInfo()

    /**
     * This is the only bundle variant whose tracking call passes true as a fourth argument to
     * OutfitTrackingInfo; gallery and landing-page bundles omit it.
     */
    data class StyledForYouBundleData(
        val outfitBundle: OutfitBundle,
        val position: Int
    ) : EngagementInfo()

    data class StyledForYouBundleItemData(
        val outfitBundleItem: OutfitBundleItem,
        val position: Int
    ) : EngagementInfo()
    /**
     * Unlike the other item variants, this one has no position; its request id is read from the
     * items info's topItem.
     */
    data class ShopTheSetItemData(
        val shopTheSetItemsInfo: ShopTheSetItemsInfo,
        val shopTheSetEventType: ShopTheSetEventType
    ) : EngagementInfo()
    data class OutfitLandingPageBundleData(
        val outfitBundle: OutfitBundle,
        val position: Int
    ) : EngagementInfo()

    data class OutfitLandingPageBundleItemData(
        val outfitBundleItem: OutfitBundleItem,
        val position: Int
    ) : EngagementInfo()

    companion object {
        /**
         * Being an extension declared inside the companion, callers need the companion in scope,
         * for example through an import of EngagementInfo.Companion.getTrackingInfo. The event
         * reaches OutfitTrackingInfo only, so item variants ignore it.
         */
        fun EngagementInfo.getTrackingInfo(event: Event): Map<String, Any> {
            return when (this) {
                is OutfitData -> OutfitTrackingInfo(event, this.outfit, this.position).trackingData()
                is OutfitItemData -> OutfitItemTrackingInfo(this.outfitItem, this.position).trackingData()
                is GalleryBundleData -> OutfitTrackingInfo(event, this.outfitBundle, this.position).trackingData()
                is GalleryBundleItemData -> OutfitItemTrackingInfo(this.outfitBundleItem, this.position).trackingData()
                is StyledForYouBundleData -> OutfitTrackingInfo(event, this.outfitBundle, this.position, true).trackingData()
                is StyledForYouBundleItemData -> OutfitItemTrackingInfo(this.outfitBundleItem, this.position).trackingData()
                is ShopTheSetItemData -> OutfitItemTrackingInfo(
                    this.shopTheSetItemsInfo,
                    this.shopTheSetEventType
                ).trackingData()
                is OutfitLandingPageBundleData -> OutfitTrackingInfo(event, this.outfitBundle, this.position).trackingData()
                is OutfitLandingPageBundleItemData -> OutfitItemTrackingInfo(this.outfitBundleItem, this.position).trackingData()
                is Replacement, is EventDetails -> emptyMap()
            }

        }

        /**
         * The result is never null: each branch reads the id from the wrapped model, or for
         * EventDetails from its own field.
         */
        fun EngagementInfo.requestId(): String {
            return when (this) {
                is Replacement -> this.outfit.requestId
                is OutfitData -> this.outfit.requestId
                is OutfitItemData -> this.outfitItem.requestId
                is GalleryBundleData -> this.outfitBundle.requestId
                is GalleryBundleItemData -> this.outfitBundleItem.requestId
                is StyledForYouBundleData -> this.outfitBundle.requestId
                is StyledForYouBundleItemData -> this.outfitBundleItem.requestId
                is ShopTheSetItemData -> this.shopTheSetItemsInfo.topItem.requestId
                is EventDetails -> this.requestId
                is OutfitLandingPageBundleData -> this.outfitBundle.requestId
                is OutfitLandingPageBundleItemData -> this.outfitBundleItem.requestId
            }
        }
    }
}
