/*
 * Holds a rewards-and-cash response whose fields Gson fills from JSON, and lets the object travel
 * between Android components as a Parcelable. writeToParcel flattens the fields in one fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always be
 * changed together. Nullable lists and nested objects go out with a leading presence flag (1 or
 * 0), so a null value comes back as null rather than as an empty value. CREATOR is the entry point
 * Android uses to rebuild the object, and it passes the work to the Parcel constructor.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GetEpsilonRewardsAndCashResponse(var epRewardCount: String? = "",
                                            var availableTorridCash: String? = null,
                                            var rewardsExpiryDate: String? = "",
                                            var rewardsAvailble: String? = "",
                                            var sbRewards: ArrayList<SbRewards>? = ArrayList(),
                                            var loyaltyRewards: ArrayList<SbRewards>? = ArrayList(),
                                            var rewardDetails: ArrayList<SbRewards>? = ArrayList(),
                                            var cashDetails: ArrayList<EpRewards>? = ArrayList(),
                                            var isOrderHistoryApplicable: String? = "",
                                            var noOfallowedCoupons: String? = "",
                                            var myAccRewardsTimeout: String? = "",
                                            var customerTotalRewards: CustomerTotalRewards? = null,
                                            var isRewardsTimeout: String? = "",
                                            var maxTCApplicable: String? = "",
                                            var nextRewardPoints: String? = "",
                                            var nextRewardPointsLimit: String? = "",
                                            var curRewardPoints: String? = "",
                                            var nextRewardValue: String? = "",
                                            @SerializedName("Success") var success: String? = "",
                                            var maxRCApplicable: String? = "",
                                            @SerializedName("EligibleMerhandiseTotal") var eligibleMerhandiseTotal: String? = "",
                                            @SerializedName("AvailbleReedemTorridCash") var availbleReedemTorridCash: String? = "",
                                            @SerializedName("AddMorePrice") var addMorePrice: String? = "",
                                            @SerializedName("AddMorePriceToReedem") var addMorePriceToReedem: String? = "",
                                            var progressStatusMinValue: String? = "",
                                            var progressStatusMaxValue: String? = null,
                                            var torridCashMessageDisplay: Boolean = false,
                                            var epRewards: EpRewardsObj? = null)
    : Parcelable{
    // Each list is read as a presence flag, then a size, then that many elements. For example,
    // sbRewards holding two items is read as 1, 2, item, item; a lone 0 gives null. The sequence
    // 1, 0 gives an empty list, so null and empty stay distinct after a round trip. A read out of
    // order shifts every later field and can throw or build wrong values.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<SbRewards>().apply { repeat(parcel.readInt()) { add(SbRewards.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else ArrayList<SbRewards>().apply { repeat(parcel.readInt()) { add(SbRewards.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else ArrayList<SbRewards>().apply { repeat(parcel.readInt()) { add(SbRewards.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else ArrayList<EpRewards>().apply { repeat(parcel.readInt()) { add(EpRewards.CREATOR.createFromParcel(parcel)) } },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CustomerTotalRewards.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0,
        if(parcel.readInt()!=0) parcelableCreator<EpRewardsObj>().createFromParcel(parcel) else null
    ) {
    }

    // The order of writes here is the wire format that the Parcel constructor expects. A new field
    // must be written and read at the same position in both places. flags is passed on unchanged
    // to each nested writeToParcel call.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(epRewardCount); dest.writeString(availableTorridCash); dest.writeString(rewardsExpiryDate); dest.writeString(rewardsAvailble)
        if (sbRewards == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(sbRewards!!.size); sbRewards!!.forEach { it.writeToParcel(dest, flags) } }
        if (loyaltyRewards == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(loyaltyRewards!!.size); loyaltyRewards!!.forEach { it.writeToParcel(dest, flags) } }
        if (rewardDetails == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(rewardDetails!!.size); rewardDetails!!.forEach { it.writeToParcel(dest, flags) } }
        if (cashDetails == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(cashDetails!!.size); cashDetails!!.forEach { it.writeToParcel(dest, flags) } }
        dest.writeString(isOrderHistoryApplicable); dest.writeString(noOfallowedCoupons); dest.writeString(myAccRewardsTimeout)
        // A nested object gets the same 1/0 presence flag as the lists but no size. Its own
        // writeToParcel then writes its fields straight after the flag.
        if (customerTotalRewards == null) dest.writeInt(0) else { dest.writeInt(1); customerTotalRewards!!.writeToParcel(dest, flags) }
        dest.writeString(isRewardsTimeout); dest.writeString(maxTCApplicable); dest.writeString(nextRewardPoints); dest.writeString(nextRewardPointsLimit); dest.writeString(curRewardPoints); dest.writeString(nextRewardValue)
        dest.writeString(success); dest.writeString(maxRCApplicable); dest.writeString(eligibleMerhandiseTotal); dest.writeString(availbleReedemTorridCash)
        dest.writeString(addMorePrice); dest.writeString(addMorePriceToReedem); dest.writeString(progressStatusMinValue); dest.writeString(progressStatusMaxValue)
        // The Boolean is stored as an int, 1 or 0, because the constructor reads it back with
        // readInt() != 0.
        dest.writeInt(if(torridCashMessageDisplay) 1 else 0)
        // epRewards is written with its own writeToParcel but read through kotlinx.parcelize's
        // parcelableCreator. Whatever CREATOR EpRewardsObj exposes must therefore read exactly
        // what its writeToParcel writes.
        if(epRewards == null) dest.writeInt(0) else { dest.writeInt(1); epRewards!!.writeToParcel(dest, flags) }
    }

    // Returning 0 declares that no file descriptors are part of the flattened content.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GetEpsilonRewardsAndCashResponse> = object : Parcelable.Creator<GetEpsilonRewardsAndCashResponse> {
            override fun createFromParcel(parcel: Parcel): GetEpsilonRewardsAndCashResponse { return GetEpsilonRewardsAndCashResponse(parcel) }
            override fun newArray(size: Int): Array<GetEpsilonRewardsAndCashResponse?> { return arrayOfNulls(size) }
        }
    }
}
