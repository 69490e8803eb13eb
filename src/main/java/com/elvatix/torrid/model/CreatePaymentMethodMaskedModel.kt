/*
 * Wraps a masked card instrument under the same Gson key as the input model.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreatePaymentMethodMaskedModel(
    @field:SerializedName("add_payment_instruments_request") val paymentInstrument: PaymentInstrumentMaskedCard = PaymentInstrumentMaskedCard()
)
