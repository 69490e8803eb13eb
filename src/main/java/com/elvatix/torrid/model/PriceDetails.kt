/*
 * All fields are nullable, and property names double as JSON keys.
 */
package com.elvatix.torrid.model

data class PriceDetails(
    val success : Boolean?,
    val variants: Map<String, VariantsPriceDetails>?,
    val applicablePromoMsgs: String?,
    val salePrice: SalePrice?,
    val listPrice: SalePrice?
)
