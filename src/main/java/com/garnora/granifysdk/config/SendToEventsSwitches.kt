/*
 * Decides, for each event type, whether an event of that type should be sent, using thirteen
 * boolean switches fixed at construction. Callers pass a type to shouldSendEvent, which returns
 * the one switch that governs it. Several types share a switch, so one flag turns a whole group on
 * or off.
 */
package com.garnora.granifysdk.config

import com.garnora.granifysdk.requests.matching.events.EventTypes

/**
 * Every switch is a read-only val, so a given instance gives the same answer for a type for its
 * whole life.
 */
class SendToEventsSwitches(
    val sendGroupAssignmentsToEvents: Boolean,
    val sendMessageShownToEvents: Boolean,
    val sendOrderTrackingToEvents: Boolean,
    val sendActivationToEvents: Boolean,
    val sendShopperIdClearedToEvents: Boolean,
    val sendProductSetToEvents: Boolean,
    val sendRestrictionStateSetToEvents: Boolean,
    val sendShopperIdSetToEvents: Boolean,
    val sendCampaignShownToEvents: Boolean,
    val sendCartTrackingToEvents: Boolean,
    val sendPageViewTrackingToEvents: Boolean,
    val sendProductTrackingToEvents: Boolean,
    val sendWishlistTrackingToEvents: Boolean
) {

    /**
     * Only reads a constructor value, with no side effects.
     */
    fun shouldSendEvent(eventType: EventTypes): Boolean {
        // With no else branch, this expression compiles only while every EventTypes value has a
        // case, so any new type must be mapped here.
        return when (eventType) {
            EventTypes.GROUP_ASSIGNED -> sendGroupAssignmentsToEvents
            EventTypes.MESSAGE_SHOWN -> sendMessageShownToEvents
            // Three types share the order-tracking switch, so setting it false makes RECEIPT_PAGE,
            // TRACK_ORDER_START and TRACK_ORDER_END all return false.
            EventTypes.RECEIPT_PAGE -> sendOrderTrackingToEvents
            EventTypes.TRACK_ORDER_START -> sendOrderTrackingToEvents
            EventTypes.TRACK_ORDER_END -> sendOrderTrackingToEvents
            EventTypes.ACTIVATED -> sendActivationToEvents
            // From here down, each START/END pair reads one switch, so both halves of an operation
            // are sent or both are dropped.
            EventTypes.CLEAR_SHOPPER_ID_START -> sendShopperIdClearedToEvents
            EventTypes.CLEAR_SHOPPER_ID_END -> sendShopperIdClearedToEvents
            EventTypes.SET_PRODUCT_START -> sendProductSetToEvents
            EventTypes.SET_PRODUCT_END -> sendProductSetToEvents
            EventTypes.SET_RESTRICTION_STATE_START -> sendRestrictionStateSetToEvents
            EventTypes.SET_RESTRICTION_STATE_END -> sendRestrictionStateSetToEvents
            EventTypes.SET_SHOPPER_ID_START -> sendShopperIdSetToEvents
            EventTypes.SET_SHOPPER_ID_END -> sendShopperIdSetToEvents
            EventTypes.SHOW_CAMPAIGN_START -> sendCampaignShownToEvents
            EventTypes.SHOW_CAMPAIGN_END -> sendCampaignShownToEvents
            EventTypes.TRACK_CART_START -> sendCartTrackingToEvents
            EventTypes.TRACK_CART_END -> sendCartTrackingToEvents
            EventTypes.TRACK_PAGE_VIEW_START -> sendPageViewTrackingToEvents
            EventTypes.TRACK_PAGE_VIEW_END -> sendPageViewTrackingToEvents
            EventTypes.TRACK_PRODUCT_START -> sendProductTrackingToEvents
            EventTypes.TRACK_PRODUCT_END -> sendProductTrackingToEvents
            EventTypes.TRACK_WISHLIST_START -> sendWishlistTrackingToEvents
            EventTypes.TRACK_WISHLIST_END -> sendWishlistTrackingToEvents
        }
    }
}
