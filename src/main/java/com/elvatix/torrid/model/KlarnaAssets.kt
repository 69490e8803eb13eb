/*
 * Holds two required, immutable asset strings: descriptive and standard.
 */
package com.elvatix.torrid.model

data class KlarnaAssets(
    val descriptive: String,
    val standard: String
)
