/*
 * Holds a variant's price and list price, either of which may be null.
 */
package com.elvatix.torrid.model

data class VariantsPriceDetails(
    val price: Float?,
    val listPrice: Float?,
)
