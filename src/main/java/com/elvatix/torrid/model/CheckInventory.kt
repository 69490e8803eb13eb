/*
 * Carries one product's inventory, pickup, ship-to-store and delivery messages for a store as
 * String fields, which Gson fills from JSON and CheckInventoryConvertor writes back out. Because
 * every field has a default, a no-argument constructor exists, so keys missing from the JSON stay
 * empty and "storename" fills storeName.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Flags such as isAvailableForPickup are Strings, not Booleans, so they hold whatever text the
 * JSON carries.
 */
data class CheckInventory(
    val atc: String ="",
    val availabilityMessage: String ="",
    val availableForInventoryCheck: String = "",
    val deliveryMsgCheckAvailability: String = "",
    val deliveryMsgPickup: String = "",
    val deliveryMsgPickupCondition: String = "",
    val deliveryMsgPickupPromise: String = "",
    val deliveryMsgPickupUnavailable: String = "",
    val deliveryMsgPickupUnavailableOnModal: String = "",
    val deliveryMsgPickupUnavailableOnPDP: String = "",
    val isAutoInventoryCheck: String = "",
    val isAvailableForPickup: String = "",
    val isBopisProduct: String = "",
    val pid: String = "",
    val productEligibleForBopis: String = "",
    var storeId: String = "",
    @SerializedName("storename")
    var storeName: String = "",
    val webInventory: String = "",
    val ats: String = "",
    val narvarEDD: String = "",
    val isAvailableForShipToStore : String = "",
    val deliveryMsgShipToStore : String = "",
    val stsEstimatedDeliveryDate: String = "",
    val productEligibleForSTS : String = "",
    val canadaSTSShipFeeMessage : String = ""
):Serializable
