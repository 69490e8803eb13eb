package com.melrifen.ui.model

/**
 * A view's frame in pixels.
 */
internal data class ViewAttributes(val x: Float, val y: Float, val width: Float, val height: Float)
