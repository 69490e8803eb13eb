package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Coordinates are kept as strings, so callers must parse before any numeric use.
 */
@StabilityInferred(parameters = 1)
data class Location(
    val lng: String? = null,
    val lat: String? = null
)
