/*
 * Holds styling values for a promo pill label; most are nullable, and titleFontSize defaults to
 * 11.
 */
package com.elvatix.torrid.model

import androidx.compose.runtime.Immutable

/**
 * Tells Compose that instances are stable, so their values should not change after creation.
 */
@Immutable
data class PromoCodePill(
	val title: String?,
	val cornerRadius: Int?,
	val background: String?,
	val titleColor: String?,
	val titleFontSize: Int = 11,
	val titleFontStyle: String?,
)
