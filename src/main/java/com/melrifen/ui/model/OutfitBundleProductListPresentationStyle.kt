/*
 * Defines two presentation styles, each tied to a fixed integer value.
 */
package com.melrifen.ui.model

enum class OutfitBundleProductListPresentationStyle(val value: Int) {
    FULL_SCREEN(3),
    HALF_SCREEN(6)
}
