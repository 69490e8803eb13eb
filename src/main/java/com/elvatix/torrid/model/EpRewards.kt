package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A Torrid Cash reward certificate, shaped like SbRewards. Two rewards are the same reward when
 * their IDs match, so a lookup by indexOf needs only rewardID set.
 */
data class EpRewards(
    var isCancelled: Int? = 0,
    var isExpired: Int? = 0,
    var isRedeemed: Int? = 0,
    var issuedTimeStamp: String? = "",
    var redeemedTimeStamp: String? = "",
    var rewardName: String? = "",
    var rewardID: String? = "",
    var rewardValue: Float = 0.0f,
    var rewardType: String? = "",
    var giftRewardType: String? = "",
    var expireEndOfDay: String? = "",
    var startDate: String? = "",
    var issueDate: String? = "",
    var errorMessage: String? = "",
    var isAppliedLocal: Boolean = false,
    var isAppliedSuccess: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other !is EpRewards) return false
        return other.rewardID == rewardID
    }

    override fun hashCode(): Int = rewardID.hashCode()

    // Field order here must match the read order in Creator.createFromParcel exactly.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeValue(isCancelled)
            writeValue(isExpired)
            writeValue(isRedeemed)
            writeString(issuedTimeStamp)
            writeString(redeemedTimeStamp)
            writeString(rewardName)
            writeString(rewardID)
            writeFloat(rewardValue)
            writeString(rewardType)
            writeString(giftRewardType)
            writeString(expireEndOfDay)
            writeString(startDate)
            writeString(issueDate)
            writeString(errorMessage)
            writeInt(if (isAppliedLocal) 1 else 0)
            writeValue(isAppliedSuccess)
        }
    }

    class Creator : Parcelable.Creator<EpRewards> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val loader = EpRewards::class.java.classLoader
            EpRewards(
                readValue(loader) as Int?,
                readValue(loader) as Int?,
                readValue(loader) as Int?,
                readString(),
                readString(),
                readString(),
                readString(),
                readFloat(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                readValue(loader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<EpRewards?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpRewards> = Creator()

        /**
         * Sum of the reward values of the Torrid Cash coupons the basket has applied: a coupon
         * counts when its RC number names a reward in the list, an order price adjustment carries
         * its code and cCouponApplied is true. A coupon code repeated in the basket counts once.
         */
        @JvmStatic
        fun totalApplied(
            rewards: List<EpRewards>?,
            couponItems: List<CouponItems>?,
            priceAdjustments: List<OrderPriceAdjustmentModel>?
        ): Float {
            var total = 0f
            val counted = HashSet<String?>()
            couponItems?.forEach { coupon ->
                if (coupon.cTorridCashRCNumber.isNullOrEmpty() || coupon.cCouponApplied != true) return@forEach
                val reward = rewards?.find { it.rewardID == coupon.cTorridCashRCNumber } ?: return@forEach
                if (priceAdjustments?.any { it.couponCode == coupon.code } == true && counted.add(coupon.code)) {
                    total += reward.rewardValue
                }
            }
            return total
        }
    }
}
