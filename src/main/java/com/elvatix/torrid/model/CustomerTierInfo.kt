/*
 * Holds a customer's tier status read from JSON, with each field bound to its exact key, and is
 * Parcelable for passing in an Intent or Bundle.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerTierInfo(
    @SerializedName("isCustomerFromRequalifyTiers")
    val isCustomerFromRequalifyTiers: Boolean?,
    @SerializedName("TierName")
    val tierName: String?,
    @SerializedName("NextTierSpendDeadline")
    val nextTierSpendDeadline: String?,
    @SerializedName("spendToValue")
    val spendToValue: String?,
    @SerializedName("progressStatuMaxValue")
    val progressStatuMaxValue: Float?,
    @SerializedName("progressStatus")
    val progressStatus: String?,
    @SerializedName("newxtTierMessage")
    val newxtTierMessage: String?,
    @SerializedName("nextRewardValue")
    val nextRewardValue: String?
) : Parcelable {

/**
 * Starts with a false flag, empty strings and a 0f max, so no field starts null.
 */
constructor() : this(
    false, "", "", "",
    0f, "", "", ""
)
}
