/*
 * Holds one reward's state and carries it through Android Parcels, with identity decided by
 * rewardID alone. writeToParcel and Creator.createFromParcel form a pair: each nullable Int or
 * Boolean goes out as a presence flag followed by its value, and the reader follows the same field
 * order. Any field that is added, removed or reordered must change on both sides together.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

data class SbRewards(
    var isCancelled: Int?,
    var isExpired: Int?,
    var isRedeemed: Int?,
    var issuedTimeStamp: String?,
    var redeemedTimeStamp: String?,
    var rewardName: String?,
    var rewardID: String?,
    val rewardValue: Float,
    val rewardType: String?,
    val expireEndOfDay: String?,
    val issueDate: String?,
    val isActive: Boolean?,
    val isLoyaltyReward: Boolean?,
    var isAppliedLocal: Boolean = false,
    var isAppliedSuccess: Boolean? = false
): Parcelable {
    /**
     * Fills every field with a zero, empty or false value rather than null, so a reward built this
     * way writes presence flag 1 for each nullable Int and Boolean.
     */
    constructor() : this(
    0,
    0,
    0,
    "",
    "",
    "",
    "",
    0.0f,
    "",
    "",
    "",
    false,
    false,
    false,
    false)
    override fun describeContents(): Int {
        return 0
    }

    // Two rewards are the same reward when their IDs match
    override fun equals(other: Any?): Boolean {
        // Only rewardID is compared, so other fields such as the applied state are ignored, and
        // two rewards whose IDs are both null count as equal.
        if(other !is SbRewards) return false
        return (other.rewardID.equals(rewardID))
    }

    /**
     * Matches equals: a null rewardID hashes to 0, and rewards used in sets or as map keys
     * collapse by ID.
     */
    override fun hashCode(): Int = rewardID.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {

            // Nullable Int layout is flag 0 alone for null, or flag 1 then the value; for example,
            // isCancelled = 5 writes 1, 5.
            if (isCancelled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isCancelled ?: 0)
            }

            if (isExpired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isExpired ?: 0)
            }

            if (isRedeemed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isRedeemed ?: 0)
            }

            writeString(issuedTimeStamp)
            writeString(redeemedTimeStamp)
            writeString(rewardName)
            writeString(rewardID)
            writeFloat(rewardValue)
            writeString(rewardType)
            writeString(expireEndOfDay)
            writeString(issueDate)

            // isActive = false writes 1, 0, while null writes only 0, which the reader turns back
            // into null.
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isActive) 1 else 0)
            }
            if (isLoyaltyReward == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                writeInt(if (isLoyaltyReward) 1 else 0)
            }
            // isAppliedLocal cannot be null, so it is written as a bare 1 or 0 with no presence
            // flag.
            writeInt(if (isAppliedLocal) 1 else 0)
            if (isAppliedSuccess == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                writeInt(if (isAppliedSuccess ?: false) 1 else 0)// Boolean written to the parcel as 1 or 0
            }
        }
    }

    class Creator : Parcelable.Creator<SbRewards> {
        /**
         * Reads must run in the same order as writeToParcel writes, because each flag decides
         * whether a value follows. One mismatch shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SbRewards(
                if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },

                if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },

                if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },
                readString(),
                readString(),
                readString(),
                readString(),
                readFloat(),
                readString(),
                readString(),
                readString(),

                if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                },

                if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                },

                readInt() != 0,

                if (readInt() != 0 ) readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<SbRewards?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbRewards> = Creator()
    }

}
