/*
 * Card details where Gson maps snake_case JSON keys to camelCase properties through
 * SerializedName; only cvv may be null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GooglePayCard(
    val type: String,
    @SerializedName("cardholder_name")
    val cardHolderName: String,
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("exp_date")
    val expDate: String,
    val cvv: String?
)
