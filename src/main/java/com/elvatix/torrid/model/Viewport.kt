package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both corners default to null, so an empty viewport can be built.
 */
@StabilityInferred(parameters = 1)
data class Viewport(
    val southwest: Location? = null,
    val northeast: Location? = null
)
