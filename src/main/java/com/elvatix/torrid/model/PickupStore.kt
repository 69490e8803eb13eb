/*
 * Holds one store that can be offered for pickup: its location, contact details and hours, plus
 * pickup and ship-to-store availability with the delivery messages to show.
 */
package com.elvatix.torrid.model

/**
 * The var fields can change after construction, which also changes this data class's equals and
 * hashCode.
 */
data class PickupStore (
    val address1: String,val address2: String?,val city: String,val country_code: String,val id: String,
    val latitude: Double,val longitude: Double,var name: String,val phone: String,val postal_code: String,
    val state_code: String,val store_events: String,val store_hours: String,var isAvailableForPickup: Boolean,
    var deliveryMsgPickupPromise: String,var deliveryMsgPickupCondition: String,var deliveryMsgPickupUnavailable: String,
    var miles: String, var isAvailableForShipToStore : Boolean = false,
    var deliveryMsgShipToStore: String? = "",
    var stsEstimatedDeliveryDate : String? = ""
)
