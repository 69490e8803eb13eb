/*
 * Widget type strings ending in -android-sdk; all except GRID match the WidgetType entries of the
 * same name.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class TrackingWidgetType(val value: String) {
    SHOP_THE_SET("shop-the-set-android-sdk"),
    STYLED_FOR_YOU("styled-for-you-android-sdk"),
    CLASSIC("classic-android-sdk"),
    HOTSPOT("hotspots-android-sdk"),
    DYNAMIC_GALLERIES("dynamic-galleries-android-sdk"),
    OUTFIT_LANDING_PAGE("outfit-landing-page-android-sdk"),
    GRID("grid-android-sdk")
}
