/*
 * Holds a parsed price response: list and sale prices share the ListPrice type, and optional
 * per-variant prices are keyed by string.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CPriceDetails(
    val applicablePromoMsgs: String,
    @SerializedName("listPrice")
    val listPrice: ListPrice?,
    @SerializedName("salePrice")
    val salePrice: ListPrice?,
    val success: Boolean,
    val variants: Map<String, VariantsPriceDetails>?
)
