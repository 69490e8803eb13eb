/*
 * Holds the rewards that Gson parses from the rewardList key, and defaults to an empty list.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class TorridRewardListModel(
    @SerializedName("rewardList")
    val rewardList: List<RewardsList>? = ArrayList()
)
