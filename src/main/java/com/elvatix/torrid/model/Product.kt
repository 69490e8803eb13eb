package com.elvatix.torrid.model

/**
 * Defines the properties of a Product object.
 */
data class Product(
    var id: String,
    var product_name: String,
    var image_url: String,
    var product_url: String
)
