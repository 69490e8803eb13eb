/*
 * Wraps the nullable reward list read from the productRewardList key, empty by default.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductRewardListModel(
    @SerializedName("productRewardList")
    val productRewardList: List<RewardsList>? = arrayListOf()
)
