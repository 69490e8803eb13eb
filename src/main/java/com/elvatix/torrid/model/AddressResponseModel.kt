package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Wrapper whose only field, result, may be null.
 */
@StabilityInferred(parameters = 0)
data class AddressResponseModel(
    var result: Result?
)
