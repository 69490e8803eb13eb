package com.elvatix.torrid.model

/**
 * Defines the properties of a ProductDetailAttributes object.
 */
data class ProductDetailAttributes(
    val _type: String?,
    val id: String?,
    val name: String?,
    val values: List<ProductDetailAttributeValues>?
)
