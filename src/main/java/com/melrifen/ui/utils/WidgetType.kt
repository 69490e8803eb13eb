/*
 * Lists the widget kinds, each with the string value that TrackingUtility returns for a request id
 * registered under that kind.
 */
package com.melrifen.ui.utils

enum class WidgetType(val value: String) {
    CLASSIC("classic-android-sdk"),
    HOTSPOT("hotspots-android-sdk"),
    DYNAMIC_GALLERIES("dynamic-galleries-android-sdk"),
    SHOP_THE_SET("shop-the-set-android-sdk"),
    STYLED_FOR_YOU("styled-for-you-android-sdk"),
    OUTFIT_LANDING_PAGE("outfit-landing-page-android-sdk"),
    GRID("grid-android-sdk")

}
