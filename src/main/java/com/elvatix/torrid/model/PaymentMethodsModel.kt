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
        // The hash mixes every field, including the mutable UI flags and the entered card name,
        // date and CVV. Changing any of them changes the hash, so mutate an instance only while it
        // is outside hash-based collections.
        var result = (isDefault.hashCode() ?: 0)
        result = 31 * result + (paymentCard.hashCode() ?: 0)
        result = 31 * result + (paymentMethodId.hashCode() ?: 0)
        result = 31 * result + (paymentInstrumentId.hashCode() ?: 0)
        result = 31 * result + (_type.hashCode() ?: 0)
        result = 31 * result + (isSelected.hashCode() ?: 0)
        result = 31 * result + (bankRoutingNumber.hashCode() ?: 0)
        result = 31 * result + (creationDate.hashCode() ?: 0)
        result = 31 * result + (lastModified.hashCode() ?: 0)
        result = 31 * result + (maskedGiftCertificateCode.hashCode() ?: 0)
        result = 31 * result + (paymentBankAccount.hashCode() ?: 0)
        result = 31 * result + (isCardExpanded.hashCode() ?: 0)
        result = 31 * result + (isSubmitClicked.hashCode() ?: 0)
        result = 31 * result + (selectedCardName.hashCode() ?: 0)
        result = 31 * result + (selectedCardDate.hashCode() ?: 0)
        result = 31 * result + (selectedCardCvv.hashCode() ?: 0)
        result = 31 * result + (isBottomReached.hashCode() ?: 0)
        return result
    }

}
