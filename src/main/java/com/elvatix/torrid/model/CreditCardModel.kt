/*
 * Holds one required, non-null Cards value that has no default.
 */
package com.elvatix.torrid.model

data class CreditCardModel(
    val cards: Cards
)
