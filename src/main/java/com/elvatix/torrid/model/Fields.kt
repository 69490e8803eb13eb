/*
 * Holds immutable id, label and content strings, each optional and null by default.
 */
package com.elvatix.torrid.model

data class Fields(
    val id: String? = null,
    val label: String? = null,
    val content: String? = null
)
