/*
 * Holds one shipping option parsed by Gson from the JSON keys named in the annotations. name and
 * isSelected are mutable, so they can be changed after parsing, and the class supports Java
 * serialization.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class equality compares cApplicableWeekDays by array reference, so two copies with equal
 * day lists are unequal. _type and isSelected have no annotation and match JSON keys by field
 * name.
 */
data class ShippingMethod(
    val _type: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("c_estimatedDeliveryDate")
    val estimatedDeliveryDate: String?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("c_applicableWeekDays")
    val cApplicableWeekDays: Array<String>?,
    @SerializedName("c_shipToStoreEnabled")
    val cShipToStoreEnabled: Boolean?,
    @SerializedName("c_storePickupEnabled")
    val cStorePickupEnabled: Boolean?,
    var isSelected: Boolean? = null):Serializable
