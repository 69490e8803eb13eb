package com.melrifen.ui.model

/**
 * Represents information about the "Styled For You" feature.
 * This data class holds configuration settings and a listener for customizing the Styled For You
 * feature.
 *
 * @param styledForYouConfigs The configuration object for the Styled For You feature.
 * @param styledForYouListener The listener for handling user interactions with Styled For You.
 *
 */
data class StyledForYouInfo constructor(
    var styledForYouConfigs: StyledForYouConfigs = StyledForYouConfigs(),
    val styledForYouListener: StyledForYouListener? = null
)
