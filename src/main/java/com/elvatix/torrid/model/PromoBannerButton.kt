/*
 * Holds a promo banner button's title styling, promo code pill and call-to-action.
 */
package com.elvatix.torrid.model

import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition when it is passed an equal instance.
 */
@Immutable
data class PromoBannerButton(
    val isEnable: Boolean = false,
    val title: String?,
    val titleColor: String?,
    val titleFontSize: Int = 11,
    val titleFontStyle: String?,
    val promoCodePill: PromoCodePill?,
    val ctaButton: CtaButton?,
)
