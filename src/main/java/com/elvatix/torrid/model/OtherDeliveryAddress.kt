/*
 * Gson-mapped delivery address that also carries a shipping method and type; every field is a
 * nullable string, so a key missing from the JSON leaves that field null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys exactly, and unlike the order response wrappers this class
 * is not Serializable.
 */
data class OtherDeliveryAddress(
    @SerializedName("shipping_method")
    val shipping_method: String?,
    @SerializedName("shipping_type")
    val shipping_type: String?,
    @SerializedName("first_name")
    val first_name: String?,
    @SerializedName("last_name")
    val last_name: String?,
    @SerializedName("street_address")
    val street_address: String?,
    @SerializedName("street_number")
    val street_number: String?,
    @SerializedName("postal_code")
    val postal_code: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("country")
    val country: String?
)
