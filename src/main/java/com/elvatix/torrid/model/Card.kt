/*
 * Holds card display details, keeping only bin and last4 rather than a full number.
 */
package com.elvatix.torrid.model

data class Card(
    val nameOnCard: String?,
    val expirationMonth: String?,
    val expirationYear: String?,
    val bin: String?,
    val last4: String?
)
