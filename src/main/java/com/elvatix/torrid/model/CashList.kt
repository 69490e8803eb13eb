/*
 * Holds a single mutable, nullable code that starts empty when no argument is given.
 */
package com.elvatix.torrid.model

data class CashList(
    var code: String? = "",
)
