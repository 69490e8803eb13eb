/*
 * Gson price model; every field, including the numeric-looking value, is kept as a nullable
 * string.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("display")
    var display: String?=null,
    @SerializedName("value")
    var value: String?=null,
    @SerializedName("currencySymbol")
    var currencySymbol: String?=null,
    @SerializedName("currencyCode")
    var currencyCode: String?=null
)
