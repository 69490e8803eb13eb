package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Defines the properties of a ProductDetailDataImagegroup object.
 */
data class ProductDetailDataImagegroup(
    val _type: String?,

    @SerializedName("view_type")
    val viewType: String?,
    val images: List<ProductDetailImages>?,

    @SerializedName("variation_attributes")
    val variationAttributes: List<ProductDetailAttributes>?)
