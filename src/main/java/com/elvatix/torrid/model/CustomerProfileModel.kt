/*
 * Groups the profile, rewards-and-cash and tier-info responses under their JSON keys, and makes
 * the bundle Parcelable for passing between Android components.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerProfileModel(
    @SerializedName("get_customer_profile_response")
    val getCustomerProfileResponse: SignInResponse?,
    @SerializedName("get_epsilon_rewards_and_cash_response")
    val getEpsilonRewardsAndCashResponse: GetEpsilonRewardsAndCashResponse?,
    @SerializedName("get_customer_tier_info_response")
    val getCustomerTierInfoResponse: CustomerTierInfoResponse?
) : Parcelable {

/**
 * Fills every part with an empty default, so none starts null.
 */
constructor() : this(
    SignInResponse(), GetEpsilonRewardsAndCashResponse(),
    CustomerTierInfoResponse()
)
}
