package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Defines the properties of a ProductDetailAttributeValues object.
 */
data class ProductDetailAttributeValues(
    val _type: String?,
    val description: String?,
    val value: String?,
    val name: String?,
    val orderable: Boolean?,
    @SerializedName("image_swatch")
    val imageSwatch: ProductDetailAttributeImageSwatch?
)
