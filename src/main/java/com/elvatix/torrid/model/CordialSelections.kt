/*
 * Carries five email preference strings, mapped to JSON keys through Gson's SerializedName, and
 * makes them Parcelable. writeToParcel writes the five strings in declaration order, and the
 * private constructor, called by CREATOR, reads them back in that order.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CordialSelections(@SerializedName("c_emailOptIn") val cEmailOptIn: String,
                             @SerializedName("c_emailOptionSelected") val cEmailOptionSelected: String,
                             @SerializedName("c_fewerEmailSelected") val cFewerEmailSelected: String?,
                             @SerializedName("c_favEmailSelected") val cFavEmailSelected: String,
                             @SerializedName("c_intimateEmailSelected") val cIntimateEmailSelected: String): Parcelable {
    /**
     * Only cFewerEmailSelected may come back null, and a null in any other slot makes its !! throw
     * NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Adding, removing or reordering a write here needs the same change in the Parcel constructor,
     * or every later field is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cEmailOptIn)
        parcel.writeString(cEmailOptionSelected)
        parcel.writeString(cFewerEmailSelected)
        parcel.writeString(cFavEmailSelected)
        parcel.writeString(cIntimateEmailSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CordialSelections> {
        override fun createFromParcel(parcel: Parcel): CordialSelections {
            return CordialSelections(parcel)
        }

        override fun newArray(size: Int): Array<CordialSelections?> {
            return arrayOfNulls(size)
        }
    }
}
