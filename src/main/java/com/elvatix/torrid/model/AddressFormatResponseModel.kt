package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both parts nullable; callers must handle missing result or metadata.
 */
@StabilityInferred(parameters = 0)
data class AddressFormatResponseModel(
    var result: ResultAddress?,
    var metadata: Metadata?
)
