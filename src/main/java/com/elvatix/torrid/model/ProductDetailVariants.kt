/*
 * Holds one product variant that Gson reads from keys including product_id and variation_values;
 * only orderable can be reassigned after construction.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductDetailVariants(
    val _type: String?,
    val link: String?,
    var orderable: Boolean?,
    val price: Float?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("variation_values")
    val variationValues: ProductDetailVariationValues?
)
