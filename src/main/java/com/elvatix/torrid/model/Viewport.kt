/*
 * Bounds an area by its southwest and northeast corners, both optional.
 */
package com.elvatix.torrid.model

data class Viewport(
    val southwest: Location? = null,
    val northeast: Location? = null
)
