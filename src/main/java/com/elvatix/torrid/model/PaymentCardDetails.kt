/*
 * Carries card fields that Gson maps through the SerializedName keys, so the JSON names differ
 * from the Kotlin property names.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, an omitted holder or card type becomes an empty string, and the other
 * fields default to null.
 */
data class PaymentCardDetails(
    @SerializedName("number") var cardNumber: String? = null,
    @SerializedName("holder") var holder: String?= "",
    @SerializedName("card_type") var cardType: String?= "",
    @SerializedName("expiration_month") val expirationMonth: Int?=null,
    @SerializedName("expiration_year") val expirationYear: Int? = null,
    @SerializedName("credit_card_token") val creditCardToken: String? = null,
    )
