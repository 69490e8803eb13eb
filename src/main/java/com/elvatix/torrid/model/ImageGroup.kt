/*
 * Bundles a list of images with the variation attributes they belong to and a view type string.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ImageGroup(
    val _type: String,
    @SerializedName("images") val images: List<Image>,
    @SerializedName("variation_attributes") val variation_attributes: List<VariationAttribute>,
    val view_type: String
)
