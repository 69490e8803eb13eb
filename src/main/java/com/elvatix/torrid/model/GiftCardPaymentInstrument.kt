/*
 * Carries one gift card payment instrument, with Gson mapping each field to its snake_case JSON
 * key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GiftCardPaymentInstrument(
    @SerializedName("amount")
    var amount: Float?,
    @SerializedName("gift_certificate_code")
    var giftCertificateCode: String?,
    @SerializedName("_type")
    var _type: String?,
    @SerializedName("payment_method_id")
    var paymentMethodId: String
) {
    /**
     * Fills every field with zero or an empty string, giving a blank instance to set later.
     */
    constructor(): this(
        amount = 0f,
        giftCertificateCode = "",
        _type = "",
        paymentMethodId = "",
    )
}
