/*
 * Gson-mapped validation result with an optional detail, address key and confidence string, plus a
 * declared non-null list of formatted addresses.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ValidateResult(
    @SerializedName("validation_detail")
    val validationDetail: ValidationDetail? = null,
    @SerializedName("global_address_key")
    val globalAddressKey: String?,
    val confidence: String?,
    @SerializedName("addresses_formatted")
    val addressesFormatted: List<AddressesFormatted>
)
