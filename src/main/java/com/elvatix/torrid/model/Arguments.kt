/*
 * Pairs an optional status code with its status message, both kept as strings.
 */
package com.elvatix.torrid.model

data class Arguments (
    val statusCode: String? = null,
    val statusMessage: String? = null
)
