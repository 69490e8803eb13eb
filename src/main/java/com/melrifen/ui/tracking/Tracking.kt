/*
 * Turns UI engagement events into EngagementsTrackingInfo records and hands them to
 * MelrifenData.engagements to send. Each track overload wraps its payload in one EngagementInfo
 * variant and attaches the caller's extraData unchanged as extraInfo. It then launches the send in
 * a new coroutine scope on the main dispatcher, so the call returns before the request finishes.
 * Overloads that take isSuccess report true only for a NetworkResponse.Success, and the others
 * give no result. The two bundle overloads also choose their variant from the "widget_type" entry
 * of extraData.
 */
package com.melrifen.ui.tracking

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.util.ShopTheSetEventType
import com.melrifen.ui.utils.WidgetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state; Kotlin picks the overload from the argument types, so an OutfitItem with an Int
 * position selects the outfit item overload rather than the outfit one.
 */
object Tracking {

    /**
     * Tracking outfit data
     */
    fun track(
        event: Event,
        outfit: Outfit,
        position: Int,
        extraData: Map<String, Any>? = null,
        isSuccess: (Boolean) -> Unit
    ) {
        // The outfit and its position go into OutfitData, and a null extraData is forwarded as
        // null.
        val eventsData = EngagementsTrackingInfo(
            event = event,
            engagementInfo = EngagementInfo.OutfitData(
                outfit,
                position
            ),
            extraInfo = extraData
        )

        // Each call creates its own CoroutineScope, so this object keeps no reference to the
        // launched job and never cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            MelrifenData.engagements(eventsData) {
                // Any response that is not NetworkResponse.Success maps to false.
                isSuccess(it is NetworkResponse.Success)
            }
        }
    }

    /**
     * Tracking outfit item data
     */
    fun track(
        event: Event,
        outfitItem: OutfitItem,
        position: Int,
        extraData: Map<String, Any>? = null
    ) {
        val eventsData = EngagementsTrackingInfo(
            event = event,
            engagementInfo = EngagementInfo.OutfitItemData(
                outfitItem,
                position
            ),
            extraInfo = extraData
        )

        CoroutineScope(Dispatchers.Main).launch {
            // No callback is passed, so the caller never learns whether this send succeeded.
            MelrifenData.engagements(eventsData)
        }
    }

    /**
     * Tracking outfit item replacement data
     */
    fun track(
        event: Event,
        outfit: Outfit,
        mainOutfitItem: OutfitItem?,
        recommendedOutfitItem: OutfitItem?,
        extraData: Map<String, Any>? = null
    ) {
        // Either outfit item may be null; both are stored in Replacement next to the outfit, and
        // no position is recorded.
        val eventsData = EngagementsTrackingInfo(
            event = event,
            engagementInfo = EngagementInfo.Replacement(
                outfit,
                mainOutfitItem,
                recommendedOutfitItem
            ),
            extraInfo = extraData
        )

        CoroutineScope(Dispatchers.Main).launch {
            MelrifenData.engagements(eventsData)
        }
    }

    /**
     * Tracking outfit bundle data
     */
    fun track(
        event: Event,
        outfitBundle: OutfitBundle,
        position: Int,
        extraData: Map<String, Any>? = null,
        isSuccess: (Boolean) -> Unit
    ) {
        // A null extraData or a missing "widget_type" key yields null, which falls to the else
        // branch below.
        val widgetType = extraData?.get("widget_type")

        // Only the three widget types below produce an event. Any other value, including null,
        // returns early: nothing is sent and isSuccess is invoked with false.
        val info = when (widgetType) {
            // The when matches by equality between the map value and each WidgetType value, so a
            // value of another type or spelling falls through. For example, extraData =
            // mapOf("widget_type" to WidgetType.STYLED_FOR_YOU.value) selects
            // StyledForYouBundleData.
            WidgetType.DYNAMIC_GALLERIES.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.GalleryBundleData(
                        outfitBundle, position
                    ),
                    extraInfo = extraData
                )
            }
            WidgetType.STYLED_FOR_YOU.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.StyledForYouBundleData(
                        outfitBundle, position
                    ),
                    extraInfo = extraData
                )
            }
            WidgetType.OUTFIT_LANDING_PAGE.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.OutfitLandingPageBundleData(
                        outfitBundle, position
                    ),
                    extraInfo = extraData
                )
            }
            else -> {
                // This false is reported at once inside track, before any coroutine starts, while
                // the network result arrives later through the engagements callback.
                isSuccess(false)
                return
            }
        }

        // Reached only when one of the three branches built info.
        CoroutineScope(Dispatchers.Main).launch {
            MelrifenData.engagements(info) {
                isSuccess(it is NetworkResponse.Success)
            }
        }
    }

    /**
     * Tracking outfit bundle item data
     */
    fun track(
        event: Event,
        outfitBundleItem: OutfitBundleItem,
        position: Int,
        extraData: Map<String, Any>? = null
    ) {
        // Same lookup as the bundle overload: a missing "widget_type" key or a null map skips
        // tracking silently.
        val widgetType = extraData?.get("widget_type")

        // Uses the same widget type mapping as the bundle overload but builds the BundleItem
        // variants; the whole extraData, including the widget_type key, is forwarded as extraInfo.
        val info = when (widgetType) {
            WidgetType.DYNAMIC_GALLERIES.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.GalleryBundleItemData(
                        outfitBundleItem, position
                    ),
                    extraInfo = extraData
                )
            }
            WidgetType.STYLED_FOR_YOU.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.StyledForYouBundleItemData(
                        outfitBundleItem, position
                    ),
                    extraInfo = extraData
                )
            }
            WidgetType.OUTFIT_LANDING_PAGE.value -> {
                EngagementsTrackingInfo(
                    event = event,
                    engagementInfo = EngagementInfo.OutfitLandingPageBundleItemData(
                        outfitBundleItem, position
                    ),
                    extraInfo = extraData
                )
            }
            else -> return
        }

        // This overload has no isSuccess, so the caller can see neither an unmatched widget type
        // nor a failed send.
        CoroutineScope(Dispatchers.Main).launch {
            MelrifenData.engagements(info)
        }
    }

    /**
     * Tracking shop the set item data
     */
    fun track(
        event: Event,
        shopTheSetItemsInfo: ShopTheSetItemsInfo,
        shopTheSetEventType: ShopTheSetEventType,
        extraData: Map<String, Any>? = null,
        isSuccess: (Boolean) -> Unit
    ) {
        // Shop-the-set events carry the items info and a ShopTheSetEventType instead of a
        // position.
        val eventsData = EngagementsTrackingInfo(
            event = event,
            engagementInfo = EngagementInfo.ShopTheSetItemData(
                shopTheSetItemsInfo,
                shopTheSetEventType
            ),
            extraInfo = extraData
        )

        CoroutineScope(Dispatchers.Main).launch {
            // Maps the result as the outfit overload does: true only for NetworkResponse.Success.
            MelrifenData.engagements(eventsData) {
                isSuccess(it is NetworkResponse.Success)
            }
        }
    }

}
