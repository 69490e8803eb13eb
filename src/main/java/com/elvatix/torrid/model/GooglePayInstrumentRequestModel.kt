/*
 * Request body pairing an amount with a GooglePayCardValue and a payment method id, with
 * snake_case keys for the card and the method.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GooglePayInstrumentRequestModel(
    val amount: Float,
    @SerializedName("payment_card")
    val paymentCard: GooglePayCardValue,
    @SerializedName("payment_method_id")
    val paymentMethodId: String
)
