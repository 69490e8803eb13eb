/*
 * Describes one formatted address result with its key and confidence.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class FormatResult(
    @SerializedName("global_address_key")
    val globalAddressKey: String,
    val confidence : String,
    val address: FormattedAddress
)
