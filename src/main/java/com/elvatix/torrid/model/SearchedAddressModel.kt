package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Model class to hold the data for the searched address.
 * @param address for the address.
 * @param confidence for the confidence.
 * @param globalAddressKey for the global address key.
 */
data class SearchedAddressModel(
    val address: Address,
    val confidence: String?,
    @SerializedName("global_address_key")
    val globalAddressKey: String?
) {
    /**
     * Every field defaults to null, so a missing key leaves it null; only addressLine1,
     * addressLine2 and addressLine3 have snake_case keys, while stateCode has none and binds under
     * its own name.
     */
    data class Address(
        var latitude: String? = null,
        var longitude: String? = null,
        var country: String? = null,
        @SerializedName("address_line_1")
        val addressLine1: String? = null,
        var locality: String? = null,
        @SerializedName("address_line_3")
        val addressLine3: String? = null,
        @SerializedName("address_line_2")
        val addressLine2: String? = null,
        var region: String? = null,
        @SerializedName("postal_code")
        var postalCode: String? = null,
        var stateCode: String? = null
    )
}
