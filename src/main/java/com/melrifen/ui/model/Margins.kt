/*
 * Holds four edge offsets as floats, each defaulting to zero.
 */
package com.melrifen.ui.model

data class Margins(
    val left: Float = 0f,
    val right: Float = 0f,
    val top: Float = 0f,
    val bottom: Float = 0f
)
