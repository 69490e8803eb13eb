/*
 * Pairs a changeable gallery config, defaulted if omitted, with an optional listener.
 */
package com.melrifen.ui.model

data class DynamicGalleryInfo(
    var dynamicGalleryConfig: DynamicGalleryConfig = DynamicGalleryConfig(),
    val dynamicGalleryListener: DynamicGalleryListener? = null
)
