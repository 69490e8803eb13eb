package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Pairs a layout name with one AddressFormatted value, read from JSON keys.
 */
data class AddressesFormatted(
    @SerializedName("layout_name")
    val layoutName: String,
    @SerializedName("address")
    val address: AddressFormatted
)
