/*
 * Holds one selectable option with an optional list of sub-options so it can cross Android Parcel
 * boundaries. writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two must change together.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

data class CordialOptionsItem (val label: String,
                               var selected: Boolean,
                               val subOptions : List<SubOption>?,
                               val subSelection : String?,
                               val type: String,
                               val value: String) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and each !! read throws if a null
     * string arrives where a non-null field is expected.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        // A presence flag comes first, then the element count
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<SubOption>(size).apply {
                repeat(size) { add(SubOption.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(if (selected) 1 else 0)
        // A null list writes only the flag 0, while a list of two writes 1, then 2, then two
        // SubOption records.
        if (subOptions == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(subOptions.size)
            subOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(subSelection)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CordialOptionsItem> {
        override fun createFromParcel(parcel: Parcel): CordialOptionsItem {
            return CordialOptionsItem(parcel)
        }

        override fun newArray(size: Int): Array<CordialOptionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
