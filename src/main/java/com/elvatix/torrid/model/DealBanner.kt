package com.elvatix.torrid.model

import androidx.compose.runtime.Immutable

/**
 * One deal banner of the deals slot: its header texts, an expiry header shown when isExpiry is
 * set, and the CTA buttons below them.
 */
@Immutable
data class DealBanner(
    val id: String? = null,
    val promoHeaderText: TextItem? = null,
    val subHeader: TextItem? = null,
    val promoSubHeader: TextItem? = null,
    val expireHeader: TextItem? = null,
    val isExpiry: Boolean? = false,
    val ctaButtons: List<CtaButton>? = null
)
