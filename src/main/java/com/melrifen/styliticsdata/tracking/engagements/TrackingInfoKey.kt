/*
 * Keys read from and written to the engagement extra-info map.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class TrackingInfoKey(val value: String) {
    WIDGET_TYPE("widget_type"),
    PAGE_URL("page_url"),
    UI_COMPONENT("ui_component"),

    OUTFIT("outfit"),
    OUTFIT_BUNDLE("outfit_bundle")
}
