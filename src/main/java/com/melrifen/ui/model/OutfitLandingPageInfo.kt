/*
 * Holds landing-page configs, which can be reassigned in place as a var, and optional listeners
 * that are null by default.
 */
package com.melrifen.ui.model

data class OutfitLandingPageInfo(
    var outfitLandingPageConfigs: OutfitLandingPageConfigs = OutfitLandingPageConfigs(),
    val outfitLandingPageListeners: OutfitLandingPageListeners? = null
)
