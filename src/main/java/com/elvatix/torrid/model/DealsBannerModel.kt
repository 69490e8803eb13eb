package com.elvatix.torrid.model

/**
 * Wraps the list of deal banners of the deals content slot.
 */
data class DealsBannerModel(val components: List<DealBanner?>?)
