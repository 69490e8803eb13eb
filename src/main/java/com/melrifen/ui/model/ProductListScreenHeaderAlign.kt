/*
 * Header placement choices, each carrying an integer value for its caller to apply.
 */
package com.melrifen.ui.model

enum class ProductListScreenHeaderAlign(val value: Int) {
    TOP(48),CENTER(16)
}
