/*
 * Models card data that Gson reads from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. The
 * nullable expiration month travels as a presence flag followed by its value.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentCardInfo(
    @SerializedName("expiration_year")
    val expirationYear: Int = 0,
    @SerializedName("issue_number")
    val issueNumber: String?,
    @SerializedName("valid_from_year")
    val validFromYear: String?,
    val _type: String?,
    @SerializedName("expiration_month")
    var expirationMonth: Int?,
    @SerializedName("valid_from_month")
    val validFromMonth: String?,
    val holder: String?,
    @SerializedName("number_last_digits")
    val numberLastDigits: String?,
    @SerializedName("credit_card_expired")
    val creditCardExpired: String?,
    @SerializedName("masked_number")
    val maskedNumber: String?,
    val number: String?,
    @SerializedName("card_type")
    val cardType:String?,
    ) : Parcelable {
    /**
     * Reads values by position, so each read must match the type and order of the matching write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 means the month was null and no value follows; any other flag means the
            // next int is the month.
            if (it == 0)
                null
            else
                parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(expirationYear)
        parcel.writeString(issueNumber)
        parcel.writeString(validFromYear)
        parcel.writeString(_type)
        // When the month is set, the inner writeInt(1) runs first and the month follows, so 7 is
        // written as 1 then 7; a null month writes a single 0.
        parcel.writeInt(expirationMonth?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(validFromMonth)
        parcel.writeString(holder)
        parcel.writeString(numberLastDigits)
        parcel.writeString(creditCardExpired)
        parcel.writeString(maskedNumber)
        parcel.writeString(number)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCardInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentCardInfo {
            return PaymentCardInfo(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
