package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both fields are non-null types, yet Gson can still set them to null.
 */
@StabilityInferred(parameters = 1)
data class WishlistFlash(
    val _type: String,
    val type: String
)
