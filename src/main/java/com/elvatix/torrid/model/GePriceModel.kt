/*
 * Holds price display options; every field has a default: "$" before the price with a space, two
 * decimals, comma thousands, dot decimals.
 */
package com.elvatix.torrid.model

data class GePriceModel(
    val currencySymbol: String = "$",
    val maxDecimalPlaces: Int = 2,
    val currencySymbolSpace: Boolean = true,
    val currencySymbolBeforePrice: Boolean = true,
    val thousandSeparator: String = ",",
    val decimalSeparator: String = ".",
)
