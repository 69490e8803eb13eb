/*
 * Packs a product's id, category, name and image into a Parcelable so it can be passed between
 * Android components. writeToParcel writes the four nullable strings in field order, and the
 * CREATOR rebuilds the object by reading them back in that same order.
 */
package com.elvatix.torrid.model.bazzarvoice

import android.os.Parcel
import android.os.Parcelable

data class BasicProductDetailModel(
    val productId: String?,
    val category: String?,
    val name: String?,
    val image: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicProductDetailModel> = Creator()
    }

    class Creator : Parcelable.Creator<BasicProductDetailModel> {
        override fun createFromParcel(parcel: Parcel): BasicProductDetailModel {
            // The reads must match the write order in writeToParcel exactly, or values land in the
            // wrong fields without any error.
            return BasicProductDetailModel(
                productId = parcel.readString(),
                category = parcel.readString(),
                name = parcel.readString(),
                image = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasicProductDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(image)
    }
}
