/*
 * Holds two optional reward lists and copies them to and from a Parcel by hand. createFromParcel
 * reads sbRewards before epRewards, matching the write order, and rebuilds each item through that
 * item class's CREATOR, so each item type's read and write must stay in step too.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerTotalRewards(
    var sbRewards: List<SbRewards>?,
    var epRewards: List<EpRewards>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        val sbRewards = this.sbRewards
        if (sbRewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sbRewards.size)
            for (rewards in sbRewards) {
                rewards.writeToParcel(parcel, flags)
            }
        }
        val epRewards = this.epRewards
        if (epRewards == null) {
            parcel.writeInt(0)
            // Returning here skips the size and items, and the reader sees the 0 flag and leaves
            // epRewards null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(epRewards.size)
        for (rewards in epRewards) {
            rewards.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerTotalRewards> {
        override fun createFromParcel(parcel: Parcel): CustomerTotalRewards {
            var sbRewards: ArrayList<SbRewards>? = null
            if (parcel.readInt() != 0) {
                // For example, flag 1, size 2 and then two items give a two-element list, while
                // flag 1 with size 0 gives an empty list rather than null.
                val size = parcel.readInt()
                sbRewards = ArrayList(size)
                for (i in 0 until size) {
                    sbRewards.add(SbRewards.CREATOR.createFromParcel(parcel))
                }
            }
            var epRewards: ArrayList<EpRewards>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                epRewards = ArrayList(size)
                for (i in 0 until size) {
                    epRewards.add(EpRewards.CREATOR.createFromParcel(parcel))
                }
            }
            return CustomerTotalRewards(sbRewards, epRewards)
        }

        override fun newArray(size: Int): Array<CustomerTotalRewards?> {
            return arrayOfNulls(size)
        }
    }
}
