/*
 * Pairs an offset with a value, both kept as non-null strings.
 */
package com.elvatix.torrid.model

data class Terms(
    val offset: String,
    val value: String
)
