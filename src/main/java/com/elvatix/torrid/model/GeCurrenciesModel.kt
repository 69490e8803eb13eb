/*
 * Holds one currency record: numeric id, code, name, symbol and a decimal-place limit.
 */
package com.elvatix.torrid.model

data class GeCurrenciesModel(
    val CurrencyId: Int,
    val Code: String,
    val Name: String,
    val Symbol: String,
    val MaxDecimalPlaces: Int
)
