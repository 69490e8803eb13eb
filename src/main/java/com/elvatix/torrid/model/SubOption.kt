/*
 * Holds one selectable option and writes it to and reads it from an Android Parcel by hand.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

data class SubOption(
    val label: String,
    var selected: Boolean,
    val type: String,
    val value: String?
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel; selected is stored as the int 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(type)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SubOption> {
        /**
         * Reads fields in write order; any nonzero int becomes true, and a null label or type
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): SubOption {
            return SubOption(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<SubOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
