/*
 * Wraps one non-null SearchedAddressModel, read from the JSON key result.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddressResult(
    @SerializedName("result") val result: SearchedAddressModel
)
