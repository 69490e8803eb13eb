/*
 * Carries a product id, its BOPIS flag and a store id between Android components through a
 * hand-written Parcelable.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

data class BopisInventoryRequestParamModel(val pid: String?,val isBopisProduct:String?,var storeId:String?="") : Parcelable {
    /**
     * Writes pid, isBopisProduct, then storeId; createFromParcel reads them back in that same
     * order, so a new field must go at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pid)
        dest.writeString(isBopisProduct)
        dest.writeString(storeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BopisInventoryRequestParamModel> {
            // A null storeId comes back null, not the "" default, because the value read is passed
            // explicitly.
            override fun createFromParcel(parcel: Parcel): BopisInventoryRequestParamModel {
                return BopisInventoryRequestParamModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<BopisInventoryRequestParamModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
