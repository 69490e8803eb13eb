/*
 * Gson reads the wrapped PayPalObject from the "add_payment_instruments_request" JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaypalResponse(
    @SerializedName("add_payment_instruments_request") val addPaymentInstrumentsRequest: PayPalObject
)
