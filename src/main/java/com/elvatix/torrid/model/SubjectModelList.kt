/*
 * Holds one subject string together with its email string.
 */
package com.elvatix.torrid.model

data class SubjectModelList(
    val subject: String,
    val email: String
)
