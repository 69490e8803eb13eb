package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field is nullable, so callers must check for null before sending credentials.
 */
@StabilityInferred(parameters = 1)
data class LoginInputModel(
    val userIdType: String?,
    val userId: String?,
    val password: String?
)
