/*
 * Collects the shared keys, display labels, date patterns, sizes and timings used across the UI
 * package.
 */
package com.melrifen.ui.utils

internal object Constants {

    /**
     * Key for replacement broadcasts; the classic, grid and hotspot loaders register under it.
     */
    const val UPDATE_REPLACEMENT = "MELRIFEN_UPDATE_REPLACEMENT"
    const val CLEAR_DATA_FOR_REQUEST = "MELRIFEN_CLEAR_DATA_FOR_REQUEST"

    const val DYNAMIC_GALLERIES = "Dynamic Galleries"
    const val PRODUCT_LIST = "Product List"
    const val CONTEXT_CONTENT =
        "Your item is out of stock, so we’re showing you outfits with a similar item."
    /**
     * Holds the same pattern as DateFormat.MM_DD_YY.
     */
    const val DATE_FORMAT = "MM/dd/yy"
    const val REQUEST_ID = "request_id"
    const val SHOP_THIS_LOOK = "Shop this look"
    const val SHOP_LABEL = "Shop"
    const val SHOP_LABEL_UPPERCASE = "SHOP"
    const val SEE_MORE_OPTIONS = "See more options"
    const val CLOSE = "Close"

    const val VIEW_ENTIRE_LOOK = "View entire look"
    const val VIEW_DETAIL_TEXT = "View detail"
    const val AFFILIATE_LINK = "affiliateLink"
    const val SHOP_THE_MODEL = "Shop the Model"
    const val SHOP_THE_LOOK = "Shop the look"

    const val CARD_HORIZONTAL_MARGIN = 15f

    const val STYLED_FOR_YOU = "styled for you"

    const val PAST_PURCHASES = "Past Purchases"
    const val RECENTLY_BROWSED = "Recently Browsed"

    /**
     * Input pattern for DateTimeUtility. The quoted Z matches a literal letter and is not parsed
     * as a zone, so the time is read in the formatter's default time zone.
     */
    const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    /**
     * Together these give a width-to-height ratio of 776/971, about 0.799, close to ASPECT_RATIO
     * below.
     */
    const val STANDARD_WIDGET_WIDTH = 776
    const val STANDARD_WIDGET_HEIGHT = 971
    const val ASPECT_RATIO = 0.8
    const val OLD_REQUEST_ID = "oldRequestId"
    const val NEW_REQUEST_ID = "newRequestId"
    const val IDS = "ids"
    const val PURCHASED = "purchased"
    const val BROWSED = "browsed"
    /**
     * Equals 60,000 ms, one minute.
     */
    const val ITEM_IMAGE_REQUEST_TIMEOUT = 60 * 1000
    /**
     * Duration in milliseconds of the top label's background transition.
     */
    const val TOP_LABEL_ANIM_INTERVAL = 1000
    const val NIKE_DOTS_PRODUCT_LIST_TITLE = "Complete The Look"
    const val COLORS = "Colors"
    const val ITEM_LIST_SERIALIZABLE_KEY = "itemList"
}
