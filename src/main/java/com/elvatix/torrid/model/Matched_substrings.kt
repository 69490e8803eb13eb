package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Offset and length arrive as non-null strings and need parsing before use as indices.
 */
@StabilityInferred(parameters = 1)
data class Matched_substrings(
    val offset: String,
    val length: String,
)
