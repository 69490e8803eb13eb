/*
 * Lists the events sent to /events. Besides a few one-off events, each tracked action has a _START
 * and an _END pair.
 */
package com.garnora.granifysdk.requests.matching.events

/**
 * Events the SDK reports to the /events endpoint; identifier is the name sent.
 */
enum class EventTypes(val identifier: String) {
    /**
     * Each identifier is the exact name the server receives, so changing one changes the wire
     * data. The enum constant name itself is not sent.
     */
    ACTIVATED("activated"),
    GROUP_ASSIGNED("group_assigned"),
    MESSAGE_SHOWN("message_shown"),
    RECEIPT_PAGE("receipt_page"),
    /**
     * The start and end entries frame one tracked call; page views, cart, product, order and wish
     * list each have their own pair.
     */
    TRACK_PAGE_VIEW_START("track_page_view_start"),
    TRACK_PAGE_VIEW_END("track_page_view_end"),
    TRACK_CART_START("track_cart_start"),
    TRACK_CART_END("track_cart_end"),
    TRACK_PRODUCT_START("track_product_start"),
    TRACK_PRODUCT_END("track_product_end"),
    TRACK_ORDER_START("track_order_start"),
    TRACK_ORDER_END("track_order_end"),
    TRACK_WISHLIST_START("track_wishlist_start"),
    TRACK_WISHLIST_END("track_wishlist_end"),
    SET_PRODUCT_START("set_product_start"),
    SET_PRODUCT_END("set_product_end"),
    SET_SHOPPER_ID_START("set_shopper_id_start"),
    SET_SHOPPER_ID_END("set_shopper_id_end"),
    CLEAR_SHOPPER_ID_START("clear_shopper_id_start"),
    CLEAR_SHOPPER_ID_END("clear_shopper_id_end"),
    /**
     * The restriction-state and show-campaign pairs follow the same start and end pattern.
     */
    SET_RESTRICTION_STATE_START("set_restriction_state_start"),
    SET_RESTRICTION_STATE_END("set_restriction_state_end"),
    SHOW_CAMPAIGN_START("show_campaign_start"),
    SHOW_CAMPAIGN_END("show_campaign_end")
}
