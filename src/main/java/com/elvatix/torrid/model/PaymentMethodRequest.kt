/*
 * Carries card details, method id, default flag and optional instrument id as fields Gson maps to
 * JSON keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaymentMethodRequest(
    @SerializedName("payment_card")
    var cardDetails: PaymentCardDetails,
    @SerializedName("payment_method_id")
    var paymentMethodId: String,
    @SerializedName("c_isDefault")
    var isDefault: Boolean,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String?
) {
    /**
     * Defaults leave isDefault false and the instrument id null.
     */
    constructor() : this(PaymentCardDetails(), "", false, null)
}
