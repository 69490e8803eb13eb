/*
 * Reads add_rewards_torrid_cach_response into an AddTorridReward, and Kotlin constructor calls
 * default to a new one.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddTorridRewardResponse(
    @field:SerializedName("add_rewards_torrid_cach_response")
    val addRewardsTorridCashTequest: AddTorridReward? = AddTorridReward()
)
