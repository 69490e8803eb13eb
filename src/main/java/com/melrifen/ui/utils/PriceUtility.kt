/*
 * Builds the styled price text for one product from an optional regular price and an optional sale
 * price. Each display string is the localized text when given, otherwise the number formatted with
 * a currency prefix and a rounded scale. priceToDisplay picks one layout: the regular price alone,
 * the sale price alone, both with the regular price struck through, or empty text when neither
 * value exists. Colors, the decimal scale, whether to hide the struck price and the order of the
 * two prices all come from PriceConfigs.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import com.melrifen.ui.model.PriceConfigs
import com.melrifen.ui.model.PriceStrikeThrough
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A localized string takes priority over its number for the text, but only the numbers decide
 * which layout is used.
 */
class PriceUtility(
    private val price: Double?,
    private val salePrice: Double?,
    private val priceLocalized: String?,
    private val salePriceLocalized: String?,
) {
    /**
     * Returns an empty string for a null price. Example: prefix "$", 12.345, scale 2 gives
     * "$12.35" with HALF_UP rounding, applied to the price's decimal text.
     */
    private fun formattedPrice(priceCurrency: String, price: Double?, requestedScale: Int): String {
        price?.let {
            // The BigDecimal string is appended to the prefix, so 5.0 with scale 2 is padded to
            // "$5.00".
            return priceCurrency + BigDecimal.valueOf(it).setScale(requestedScale, RoundingMode.HALF_UP)
        }
        return ""
    }

    private fun getPriceDisplayString(priceCurrency: String, requestedScale: Int = 2): String {
        // When priceLocalized is set, priceCurrency and requestedScale are ignored.
        return priceLocalized
            ?: formattedPrice(priceCurrency, price, requestedScale)
    }

    private fun getSalePriceDisplayString(priceCurrency: String, requestedScale: Int = 2): String {
        return salePriceLocalized
            ?: formattedPrice(priceCurrency, salePrice, requestedScale)
    }

    /**
     * Color values in PriceConfigs are color resource ids, resolved through
     * ContextCompat.getColor.
     */
    fun priceToDisplay(
        context: Context,
        priceCurrency: String,
        priceConfig: PriceConfigs,
    ): SpannedString {
        var priceText: SpannedString = SpannedString("")
        price?.let {
            val spannableItemPrice = SpannableString(
                getPriceDisplayString(
                    priceCurrency,
                    priceConfig.priceDecimal
                )
            )
            // With a sale price present the two values are compared; when it is absent, the run
            // block below shows the regular price alone.
            salePrice?.let { salePriceValue ->
                if (price <= salePriceValue) {
                    spannableItemPrice.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, priceConfig.priceFontColor)),
                        0,
                        spannableItemPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    priceText = SpannedString(SpannableStringBuilder().append(spannableItemPrice))
                } else {
                    // Reached only for a real discount, such as 10.0 against 8.0; the sale text
                    // takes salePriceFontColor.
                    val spannableSalePrice = SpannableString(
                        getSalePriceDisplayString(
                            priceCurrency,
                            priceConfig.priceDecimal
                        )
                    )
                    spannableSalePrice.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                priceConfig.salePriceFontColor
                            )
                        ), 0, spannableSalePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // HIDE drops the regular price and shows just the sale text.
                    if (priceConfig.style == PriceStrikeThrough.HIDE) {
                        priceText =
                            SpannedString(SpannableStringBuilder().append(spannableSalePrice))
                    } else {
                        val builder = SpannableStringBuilder()
                        spannableItemPrice.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    priceConfig.strikeThroughPriceFontColor
                                )
                            ), 0, spannableItemPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // swapPricesPosition puts the sale price first; otherwise the struck
                        // regular price leads. Two spaces separate the prices in either order.
                        if (priceConfig.swapPricesPosition) {
                            builder.append(spannableSalePrice)
                            builder.append("  ")
                            val strikeThrough = StrikethroughSpan()
                            // Arguments are evaluated left to right, so start is the length before
                            // the append and end is the length after it. For example, "$8.00" plus
                            // two spaces gives 7, and appending "$10.00" gives 13, so the strike
                            // covers 7 to 13, exactly the regular price.
                            builder.setSpan(
                                strikeThrough,
                                builder.length,
                                builder.append(spannableItemPrice).length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val strikeThrough = StrikethroughSpan()
                            // The builder is still empty here, so the strike runs from 0 to the
                            // length of the regular price.
                            builder.setSpan(
                                strikeThrough,
                                builder.length,
                                builder.append(spannableItemPrice).length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builder.append("  ")
                            builder.append(spannableSalePrice)
                        }
                        priceText = SpannedString(builder)
                    }
                }
            } ?: run {
                spannableItemPrice.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, priceConfig.priceFontColor)),
                    0,
                    spannableItemPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceText = SpannedString(SpannableStringBuilder().append(spannableItemPrice))
            }
        } ?: run {
            // When the regular price is missing, the sale text is shown alone and returned at
            // once. It is colored with priceFontColor, not salePriceFontColor.
            if (salePrice != null) {
                val spannableSalePrice = SpannableString(
                    getSalePriceDisplayString(
                        priceCurrency,
                        priceConfig.priceDecimal
                    )
                )
                spannableSalePrice.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            priceConfig.priceFontColor
                        )
                    ), 0, spannableSalePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return SpannedString(SpannableStringBuilder().append(spannableSalePrice))
            }
        }
        // This is still the empty initial SpannedString when both values are null.
        return priceText
    }
}
