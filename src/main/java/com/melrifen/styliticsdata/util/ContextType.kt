package com.melrifen.styliticsdata.util

/**
 * Whether a bundle or item was picked for the shopper's purchased or browsed items.
 */
enum class ContextType(val value: String) {
    PURCHASED("purchased"),
    BROWSED("browsed")
}
