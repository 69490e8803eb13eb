/*
 * Holds five optional UTM values, each null unless a caller supplies it.
 */
package com.elvatix.torrid.model

data class UtmParams(
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmTheme: String? = null,
    val utmContent: String? = null
)
