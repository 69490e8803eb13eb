/*
 * Carries a user ID, its ID type and a password, all nullable, with no defaults.
 */
package com.elvatix.torrid.model

data class LoginInputModel(
    val userIdType: String?,
    val userId: String?,
    val password: String?
)
