/*
 * Describes one store as Gson decodes it, with JSON keys mapped through SerializedName wherever
 * they differ from the property names. It implements java.io.Serializable, and isSelected and id
 * are var, so they can change after decoding.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    val image: String,
    var isSelected: Boolean = false,
    val distance: String,
    @SerializedName("store_hours") val storeHours: String,
    @SerializedName("store_events") val storeEvents: String?,
    @SerializedName("c_eligibleForShipToStore") val eligibleForShipToStore: Boolean,
    val address2: String?,
    val city: String?,
    val address1: String?,
    val latitude: String?,
    val _type: String?,
    @SerializedName("store_locator_enabled") val storeLocatorEnabled: String?,
    @SerializedName("country_code") val countryCode: String?,
    val phone: String?,
    @SerializedName("pos_enabled") val posEnabled: String?,
    val name: String?,
    var id: String?,
    @SerializedName("distance_unit") val distanceUnit: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("state_code") val stateCode: String?,
    @SerializedName("c_countryCodeValue") val cCountrycodevalue: String?,
    val longitude: String?,
    val c_aboutStore: String?
) : Serializable {
    /**
     * The no-arg constructor sets every String to an empty string and both Booleans to false, so
     * even the nullable fields start non-null.
     */
    constructor() : this(
        "", false, "", "", "", false, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
    )
}
