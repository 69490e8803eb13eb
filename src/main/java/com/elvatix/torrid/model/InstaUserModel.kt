/*
 * Holds a user's identity, token and profile fields; only the first three arguments have no
 * defaults.
 */
package com.elvatix.torrid.model

data class InstaUserModel(
    var userId: String?,
    var accessToken: String?,
    var profilePictureUrl: String?,
    var username: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var pageLink: String? = null
)
