/*
 * Holds variant attribute values as nullable strings; Gson fills donation from the capitalized
 * JSON key Donation.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductDetailVariationValues(
    val color: String?,
    val size: String?,
    val inseam: String?,
    val calfwidth: String?,
    val giftcard_price: String?,
    @SerializedName("Donation")
    val donation: String?
)
