package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The android entry is nullable, so callers must handle its absence.
 */
@StabilityInferred(parameters = 1)
data class Versions(
    val android: AndroidModel?
)
