/*
 * Wraps one payment instrument under the Gson key used for adding payment instruments.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreatePaymentMethodInputModel(
    @field:SerializedName("add_payment_instruments_request") val paymentInstrument: PaymentInstrument = PaymentInstrument()
)
