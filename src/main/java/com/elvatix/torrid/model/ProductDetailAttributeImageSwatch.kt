package com.elvatix.torrid.model

/**
 * Defines the properties of a ProductDetailAttributeImageSwatch object.
 */
data class ProductDetailAttributeImageSwatch(
    val _type: String?,
    val link: String?
)
