package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Single nullable type field; a null value leaves the request type unset.
 */
@StabilityInferred(parameters = 1)
data class LoginRequestModal(
    val type: String?
)
