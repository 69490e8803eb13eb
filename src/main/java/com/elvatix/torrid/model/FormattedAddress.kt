/*
 * Holds one address as three lines plus locality, region, postal code and country.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class FormattedAddress(
    @SerializedName("address_line_1")
    val addressLine1: String,
    @SerializedName("address_line_2")
    val addressLine2: String,
    @SerializedName("address_line_3")
    val addressLine3: String,
    val locality : String,
    val region: String,
    @SerializedName("postal_code")
    val postalCode: String,
    val country: String
)
