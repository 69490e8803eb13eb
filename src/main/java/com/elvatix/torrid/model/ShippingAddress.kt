/*
 * Carries a shipping address through Gson JSON mapping: the customer's name, street, city, state,
 * country and phone, plus c_store fields for a store's name, address, phone, id and coordinates.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps the
 * empty-string default for a key missing from the JSON; c_fromStoreId reads the key c_storeId.
 */
data class ShippingAddress(
    @SerializedName("first_name")
    var firstName: String? = "",
    @SerializedName("last_name")
    var lastName: String? = "",
    @SerializedName("postal_code")
    var postalCode: String? = "",
    var address1: String? = "",
    var address2: String? = "",
    var city: String? = "",
    @SerializedName("state_code")
    var stateCode: String? = "",
    var phone: String? = "",
    @SerializedName("country_code")
    var countryCode: String? = "",
    @SerializedName("c_storeName")
    val c_storeName: String? ="",
    @SerializedName("c_storeAddress1")
    val c_storeAddress1: String? = "",
    @SerializedName("c_storeAddress2")
    val c_storeAddress2: String? = "",
    @SerializedName("c_storeState")
    val c_storeState: String? = "",
    @SerializedName("c_storeCity")
    val c_storeCity: String? = "",
    @SerializedName("c_storePostalCode")
    val c_storePostalCode: String? = "",
    @SerializedName("c_storePhone")
    val c_storePhone: String? = "",
    @SerializedName("c_storeId")
    val c_fromStoreId: String? = "",
    val c_storeLatitude: String? = "",
    val c_storeLongitude: String? = ""
)
