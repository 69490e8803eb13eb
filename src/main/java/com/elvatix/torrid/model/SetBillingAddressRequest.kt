/*
 * Billing address payload for Gson, where annotated properties map to the given JSON keys, while
 * city, phone, address1 and title keep their own names.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * All constructor parameters are required and non-nullable.
 */
data class SetBillingAddressRequest(
    @SerializedName("country_code")
    var countryCode: String,
    @SerializedName("full_name")
    var fullName: String,
    var city: String,
    var phone: String,
    var address1: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("c_QASVerified")
    var cQasverified: Boolean,
    @SerializedName("postal_code")
    var postalCode: String,
    @SerializedName("state_code")
    var stateCode: String,
    var title: String,
    @SerializedName("first_name")
    var firstName: String
)
