/*
 * Wraps a single nullable type string with no default, so callers must pass it.
 */
package com.elvatix.torrid.model

data class LoginRequestModal(
    val type: String?
)
