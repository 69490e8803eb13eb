/*
 * Describes one shipping option parsed by Gson, with its price and flags for ship-to-store and
 * store pickup.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * There are no defaults, so any missing key leaves its field null.
 */
data class ApplicableShippingMethods(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("c_shipToStoreEnabled")
    val cShipToStoreEnabled: Boolean?,
    @SerializedName("c_storePickupEnabled")
    val cStorePickupEnabled: Boolean?

)
