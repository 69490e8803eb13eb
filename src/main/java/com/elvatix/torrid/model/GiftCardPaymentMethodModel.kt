/*
 * Wraps a single gift card instrument under the "payment_instruments_request" JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GiftCardPaymentMethodModel(
    @SerializedName("payment_instruments_request")
    var paymentInstrument: GiftCardPaymentInstrument
) {
    /**
     * Defaults to a blank instrument.
     */
    constructor(): this(
       paymentInstrument =GiftCardPaymentInstrument()
    )
}
