package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList

/**
 * The list is nullable and mutable, so callers must handle null and may change it in place.
 */
@StabilityInferred(parameters = 0)
data class Components(
    var unspecified : ArrayList<String>?
)
