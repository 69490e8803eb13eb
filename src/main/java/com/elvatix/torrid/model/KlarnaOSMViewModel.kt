package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * All three values are nullable, so callers must handle absent configuration.
 */
@StabilityInferred(parameters = 1)
data class KlarnaOSMViewModel(

    val environment: String?,
    val clientId: String?,
    val placementKey: String?
)
