/*
 * Price holder with a single price, minimum, maximum and an isRange flag.
 */
package com.elvatix.torrid.model

data class ListPrice(
    val isRange: Boolean,
    val maxPrice: Double,
    val minPrice: Double,
    val price: Double
)
