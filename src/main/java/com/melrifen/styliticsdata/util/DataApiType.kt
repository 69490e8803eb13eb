package com.melrifen.styliticsdata.util

/**
 * The data APIs; each value is also the key of its test group in the experiences answer.
 */
enum class DataApiType(val value: String) {
    OUTFITS("outfits"),
    DYNAMIC_GALLERIES("dynamic-galleries"),
    OUTFIT_LANDING_PAGE("outfit-landing-page"),
    SHOP_THE_SET("shop-the-set"),
    STYLED_FOR_YOU("styled-for-you")
}
