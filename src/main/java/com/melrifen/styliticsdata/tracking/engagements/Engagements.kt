/*
 * Builds the extra-info map attached to an engagement tracking event from an
 * EngagementsTrackingInfo. extraInfo copies the caller's entries, leaving out the raw outfit and
 * bundle objects, and then fills ui_component, page_url and widget_type. It calls extractPageUrl
 * to get the page URL. The widget type comes from the EngagementInfo subtype; failing that, from
 * the caller's own value, then from the type recorded for the request id in TrackingDataHandler,
 * and finally DATA_ANDROID_SDK. A last check on the client name can override the widget type and
 * set outfit_id.
 */
package com.melrifen.styliticsdata.tracking.engagements

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementInfo.Companion.requestId
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.util.TrackingDataHandler
import com.melrifen.styliticsdata.util.getExtraInfo

internal fun extraInfo(engagementsTrackingInfo: EngagementsTrackingInfo): Map<String, Any> {
    val extraInfo = mutableMapOf<String, Any>()
    // The outfit and bundle entries hold model objects that are only looked up further down, so
    // they are not copied through as plain extra info.
    val keysToSkipAsExtraInfo =
        arrayOf(TrackingInfoKey.OUTFIT.value, TrackingInfoKey.OUTFIT_BUNDLE.value)

    (engagementsTrackingInfo.extraInfo)?.let { tracking ->
        for ((k, v) in tracking) {
            if (!keysToSkipAsExtraInfo.contains(k)) {
                extraInfo[k] = v
            }
        }
    }

    // When the caller gave no ui_component, item-list is used; otherwise the caller's value is
    // written again under the same key.
    if (((engagementsTrackingInfo).extraInfo).isNullOrEmpty() ||
        !((engagementsTrackingInfo).extraInfo)!!.containsKey(TrackingInfoKey.UI_COMPONENT.value)
    ) {
        extraInfo[TrackingInfoKey.UI_COMPONENT.value] = UIComponent.ITEM_LIST.value
    } else {
        ((engagementsTrackingInfo).extraInfo)!!.get(TrackingInfoKey.UI_COMPONENT.value)?.let { extraInfo[TrackingInfoKey.UI_COMPONENT.value] = it }
    }

    // If extractPageUrl finds no string URL, the literal "Unknown" is stored, so page_url is
    // always present in the result.
    extractPageUrl(engagementsTrackingInfo.engagementInfo, engagementsTrackingInfo)?.let {
        extraInfo[TrackingInfoKey.PAGE_URL.value] = it
    }
        ?: run {
            extraInfo[TrackingInfoKey.PAGE_URL.value] = "Unknown"
        }

    // The subtype decides the widget type; for example, GalleryBundleItemData yields
    // dynamic-galleries-android-sdk, and any caller-supplied widget_type is overwritten.
    when (engagementsTrackingInfo.engagementInfo) {
        is EngagementInfo.GalleryBundleData, is EngagementInfo.GalleryBundleItemData -> {
            extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = WidgetType.DYNAMIC_GALLERIES.value
        }

        is EngagementInfo.StyledForYouBundleItemData,is EngagementInfo.StyledForYouBundleData -> {
            extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = WidgetType.STYLED_FOR_YOU.value
        }

        is EngagementInfo.ShopTheSetItemData -> {
            extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = WidgetType.SHOP_THE_SET.value
        }

        is EngagementInfo.OutfitLandingPageBundleData, is EngagementInfo.OutfitLandingPageBundleItemData -> {
            extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = WidgetType.OUTFIT_LANDING_PAGE.value
            // The outfit_bundle value must be an OutfitBundle or null, or this cast throws; its id
            // is reported as outfit_id.
            val outfitBundle = engagementsTrackingInfo.extraInfo?.get(TrackingInfoKey.OUTFIT_BUNDLE.value) as OutfitBundle?
            outfitBundle?.id?.let {
                extraInfo["outfit_id"] = it
            }
        }

        else -> {
            // For other subtypes, the caller's widget_type wins and is stored in its toString
            // form.
            if (engagementsTrackingInfo.extraInfo?.containsKey(TrackingInfoKey.WIDGET_TYPE.value) == true) {
                extraInfo[TrackingInfoKey.WIDGET_TYPE.value] =
                    engagementsTrackingInfo.extraInfo[TrackingInfoKey.WIDGET_TYPE.value].toString()
            } else {
                // Uses the widget type recorded earlier for the same request id, or
                // data-android-sdk when none was recorded.
                val type = TrackingDataHandler.getOutfitReqResTrackingInfo(
                    requestId = engagementsTrackingInfo.engagementInfo.requestId()
                )?.widgetType ?: WidgetType.DATA_ANDROID_SDK
                extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = type.value
            }
        }
    }

    // For this one client name, the widget type is forced to a fixed V3 value whatever the branch
    // above chose, and the outfit entry's id replaces any bundle id set as outfit_id.
    if (ConfigManager.clientName() == "nike") {
        val outfit = engagementsTrackingInfo.extraInfo?.get(TrackingInfoKey.OUTFIT.value) as Outfit?
        outfit?.id?.let {
            extraInfo["outfit_id"] = it
        }
        extraInfo[TrackingInfoKey.WIDGET_TYPE.value] = WidgetType.V3_NIKE.value
    }

    return extraInfo
}

internal fun extractPageUrl(
    engagementInfo: EngagementInfo,
    engagementsTrackingInfo: EngagementsTrackingInfo,
): String? {

    // A page_url supplied by the caller takes precedence; only without one is the URL read from
    // the model object that matches the subtype, and subtypes not listed give null.
    if (engagementsTrackingInfo.extraInfo.isNullOrEmpty() ||
        !engagementsTrackingInfo.extraInfo.containsKey(TrackingInfoKey.PAGE_URL.value)
    ) {
        return when (engagementInfo) {
            is EngagementInfo.OutfitData -> {
                engagementInfo.outfit.getExtraInfo()[TrackingInfoKey.PAGE_URL.value] as? String
            }
            is EngagementInfo.Replacement -> {
                engagementInfo.outfit.getExtraInfo()[TrackingInfoKey.PAGE_URL.value] as? String
            }
            is EngagementInfo.GalleryBundleData -> {
                engagementInfo.outfitBundle.getExtraInfo()[TrackingInfoKey.PAGE_URL.value] as? String
            }
            is EngagementInfo.ShopTheSetItemData -> {
                engagementInfo.shopTheSetItemsInfo.pageURL
            }
            is EngagementInfo.OutfitLandingPageBundleData -> {
                engagementInfo.outfitBundle.getExtraInfo()[TrackingInfoKey.PAGE_URL.value] as? String
            }
            is EngagementInfo.OutfitLandingPageBundleItemData -> {
                engagementInfo.outfitBundleItem.getExtraInfo()[TrackingInfoKey.PAGE_URL.value] as? String
            }
            else -> null
        }
    }

    // The as? cast gives null when the value is not a String, which makes extraInfo fall back to
    // "Unknown".
    return engagementsTrackingInfo.extraInfo.get(TrackingInfoKey.PAGE_URL.value) as? String
}
