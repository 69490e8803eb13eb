/*
 * Holds one payment instrument as Gson reads it, covering card, gift certificate, PayPal and
 * Klarna fields, each nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentInstruments(
    val _type: String?,
    val amount: Float?,
    @SerializedName("payment_instrument_id")
    val paymentInstrumentId: String?,
    @SerializedName("payment_method_id")
    val paymentMethodId: String?,
    @SerializedName("masked_gift_certificate_code")
    val giftCartCode: String?,
    @SerializedName("payment_card")
    val paymentCard: PaymentCardInstrument?,
    @SerializedName("c_paypalPayerEmail")
    val paypalEmail: String?,
    @SerializedName("c_klarna_payment_category")
    var klarnaPaymentCategory: String?

) :
    Serializable {
    /**
     * Defaults are empty strings, amount 0 and a null payment card.
     */
    constructor() : this("", 0f,"", "", "", null, "","")

    // Instruments are considered equal when their payment instrument ids match
    override fun equals(other: Any?): Boolean {
        if (other !is PaymentInstruments) {
            return false
        } else if (other.paymentInstrumentId.equals(this.paymentInstrumentId)) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, matching equals, which treats null ids as equal.
        return paymentInstrumentId?.hashCode() ?: 0
    }
}
