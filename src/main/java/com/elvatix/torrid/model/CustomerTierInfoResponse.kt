/*
 * Carries a success flag and optional tier info, which Gson fills through the serialized names,
 * and copies both into an Android Parcel and back by hand. The reader must consume ints in exactly
 * the order the writer emits them, or every later field is misread.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CustomerTierInfoResponse(
    @SerializedName("Success") val success: Boolean?,
    @SerializedName("customerTierInfo") val customerTierInfo: CustomerTierInfo? = null
) : Parcelable {
    /**
     * The no-arg constructor gives success false with an empty CustomerTierInfo rather than null,
     * so parceling it writes the nested object.
     */
    constructor() : this(false, CustomerTierInfo())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        if (customerTierInfo == null) {
            parcel.writeInt(0)
            // Returning after the 0 flag writes nothing more, so the reader builds no nested
            // object and leaves it null.
            return
        }
        parcel.writeInt(1)
        customerTierInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerTierInfoResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerTierInfoResponse {
            // Reads the presence flag first, then the value only if the flag is nonzero: ints 1
            // then 0 give false, and a single 0 gives null.
            val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val customerTierInfo =
                if (parcel.readInt() != 0) parcelableCreator<CustomerTierInfo>().createFromParcel(parcel) else null
            return CustomerTierInfoResponse(success, customerTierInfo)
        }

        override fun newArray(size: Int): Array<CustomerTierInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
