package com.elvatix.torrid.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodsModel(
    @SerializedName("c_isDefault")
    var isDefault: Boolean,
    @SerializedName("payment_card")
    val paymentCard: PaymentCardInfo?,
    @SerializedName("payment_method_id")
    val paymentMethodId: String?,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String?,
    val _type: String?,
    var isSelected: Boolean? = false,
    @SerializedName("bank_routing_number")
    val bankRoutingNumber: String?,
    @SerializedName("creation_date")
    val creationDate: String?,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("masked_gift_certificate_code")
    val maskedGiftCertificateCode: String?,
    @SerializedName("payment_bank_account")
    val paymentBankAccount: PaymentBankAccount?,
    var isCardExpanded: Boolean = false,
    var isSubmitClicked: Boolean = false,
    var selectedCardName: String = "",
    var selectedCardDate: String = "",
    var selectedCardCvv: String = "",

    var isBottomReached: Boolean = false
): Parcelable {
    /**
     * No-arg form for callers without data. Its 12 positional values fill isDefault through
     * isCardExpanded, leaving empty-string ids and null card and bank objects. The remaining
     * fields take their defaults.
     */
    constructor() : this(false, null, "", "", "", false, "", "", "", "", null, false)

    // Two payment methods are considered equal when their payment instrument ids match.
    override fun equals(other: Any?): Boolean {
        if (other !is PaymentMethodsModel) {
           return false
        }else{
            // Kotlin's nullable equals treats two null ids as equal, so two models without an
            // instrument id match each other.
            if (other.paymentInstrumentId.equals(this.paymentInstrumentId)){
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The returned hash depends only on the payment instrument id, matching equals. Changing
        // the id changes the hash, so change it only while the instance is outside hash-based
        // collections.
        return paymentInstrumentId.hashCode()
    }

}
