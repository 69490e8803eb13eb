/*
 * Pairs a card type label with a pattern kept as an uncompiled string.
 */
package com.elvatix.torrid.model

data class Cards(
    val cardType: String,
    val regex: String
)
