/*
 * Order summary that Gson reads from JSON with capitalised keys and that Android passes between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle all
 * nine fields in the same order with matching types, because the parcel stores no field names.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastOrderInfo(
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("OrderCaptureDate")
    val orderCaptureDate: String,
    @SerializedName("OrderNumber")
    val orderNumber: String,
    @SerializedName("OrderStatus")
    val orderStatus: String?,
    @SerializedName("OrderTotal")
    val orderTotal: Float,
    @SerializedName("OrderType")
    val orderType: String,
    val maoStatus: String?,
    val productImages: List<String>?,
    var error: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastOrderInfo> = object : Parcelable.Creator<LastOrderInfo> {
            // Android finds this CREATOR as a static field through @JvmField and rebuilds each
            // instance with the private Parcel constructor.
            override fun createFromParcel(parcel: Parcel) = LastOrderInfo(parcel)
            override fun newArray(size: Int): Array<LastOrderInfo?> = arrayOfNulls(size)
        }
    }

    constructor() : this("", "", "","",0.0f,"","", null,null)

    /**
     * The !! reads throw if a non-null field arrives as null, while orderStatus, maoStatus,
     * productImages and error may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(orderCaptureDate)
        dest.writeString(orderNumber)
        dest.writeString(orderStatus)
        dest.writeFloat(orderTotal)
        dest.writeString(orderType)
        dest.writeString(maoStatus)
        dest.writeStringList(productImages)
        dest.writeString(error)
    }
}
