/*
 * Wraps an optional callback that takes an Int when a replacement item is clicked.
 */
package com.melrifen.ui.utils

data class ReplacementListener(val onReplacementItemClick: ((Int) -> Unit)? = null)
