/*
 * Describes one variant by product id, link and variation values; isExpanded has no JSON key,
 * defaults to false and is mutable state kept alongside the parsed data.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VariantsDonate(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("product_id")
    val productId: String?,
    var isExpanded: Boolean = false,
    @SerializedName("variation_values")
    var variationValues: VariationValues?
) : Serializable
