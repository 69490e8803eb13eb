/*
 * Holds price display settings as resource IDs and plain values: font, size, colours for regular,
 * sale and struck-through prices, strike-through style, decimals and layout spacing.
 */
package com.melrifen.ui.model

import com.melrifen.ui.R

/**
 * Every field has a default, so callers can set only the fields they change by name.
 */
data class PriceConfigs(
    val priceFontFamilyAndWeight: Int = R.font.roboto_regular,
    val priceFontSize: Float = 14f,
    val priceFontColor: Int = R.color.context_name_font_color,
    val salePriceFontColor: Int = R.color.context_name_font_color,
    val strikeThroughPriceFontColor: Int = R.color.context_name_font_color,
    val style: PriceStrikeThrough = PriceStrikeThrough.SHOW,
    val priceDecimal: Int = 2,
    val swapPricesPosition: Boolean = false,
    val priceVerticalSpacing: Float = 0f
)
