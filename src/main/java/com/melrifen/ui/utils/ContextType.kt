/*
 * Maps context kinds to string values; only item is defined.
 */
package com.melrifen.ui.utils

enum class ContextType(val value: String) {
    ITEM("item")
}
