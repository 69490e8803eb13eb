/*
 * Widget type strings that extraInfo writes under widget_type. Names starting with V3- sit
 * alongside SDK names ending in android-sdk. DATA_ANDROID_SDK is the fallback when neither the
 * subtype, nor the caller, nor the recorded request gives a type, and one client name forces a V3
 * value.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class WidgetType(val value: String) {
    MNM_MODAL("mnm-modal"),
    CLOSET_ESSENTIALS("closet-essentials"),
    FEATURED_SHOPS("featured-shops"),
    V3_CLASSIC("V3-classic"),
    V3_MAIN_AND_DETAIL("V3-main-and-detail"),
    V3_GALLERY("V3-gallery"),
    V3_NIKE("V3-nike"),
    V3_MOODBOARD("V3-moodboard"),
    V3_NIKE_GALLERY("V3-nike-gallery"),
    V3_HOTSPOTS("V3-hotspots"),
    ANDROID_SDK("android-sdk"),
    DATA_ANDROID_SDK("data-android-sdk"),
    SHOP_THE_SET("shop-the-set-android-sdk"),
    STYLED_FOR_YOU("styled-for-you-android-sdk"),
    CLASSIC("classic-android-sdk"),
    HOTSPOT("hotspots-android-sdk"),
    DYNAMIC_GALLERIES("dynamic-galleries-android-sdk"),
    OUTFIT_LANDING_PAGE("outfit-landing-page-android-sdk"),
}
