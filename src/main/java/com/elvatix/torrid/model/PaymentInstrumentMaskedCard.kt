/*
 * Pairs an amount and payment method id with a saved customer instrument id, each mapped by Gson
 * to snake_case keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentMaskedCard(
    @SerializedName("amount")
    var amount: Float?,
    @SerializedName("payment_method_id")
    var paymentMethodId: String?,
    @SerializedName("customer_payment_instrument_id")
    var customerPaymentInstrumentId: String?
) {
    constructor() : this(0f, "", "")
}
