/*
 * Holds one selectable value of a search refinement. Gson fills it from JSON keys such as
 * presentation_id and hit_count, and it travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * and the CREATOR companion rebuilds instances through that constructor.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefinementValuesModel(
    val _type: String? = null,
    val description: String? = null,
    val label: String? = null,
    @SerializedName("presentation_id")
    val presentationId: String? = null,
    val value: String? = null,
    @SerializedName("hit_count")
    val hitCount: Int? = 0,
    var isSelected: Boolean = false,
    var parentType: String = "",
    var parentAttributeId: String = ""
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; adding a field to only one side would shift
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null hit count; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_type)
        parcel.writeString(description)
        parcel.writeString(label)
        parcel.writeString(presentationId)
        parcel.writeString(value)
        // A null hit count is written as a single 0, and a value of 5 as 1 followed by 5.
        if (hitCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hitCount)
        }
        // isSelected is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        // These two fields are non-null, so the constructor can read them back with !!.
        parcel.writeString(parentType)
        parcel.writeString(parentAttributeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefinementValuesModel> {
        override fun createFromParcel(parcel: Parcel): RefinementValuesModel {
            return RefinementValuesModel(parcel)
        }

        override fun newArray(size: Int): Array<RefinementValuesModel?> {
            return arrayOfNulls(size)
        }
    }
}
