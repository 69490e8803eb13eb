/*
 * Request body that nests a ResourceState under add_rewards_torrid_cach_request and defaults to a
 * new instance.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddTorridRewardCashModel(
    @field:SerializedName("add_rewards_torrid_cach_request")
    val addRewardsTorridCashTequest: ResourceState? = ResourceState()
)
