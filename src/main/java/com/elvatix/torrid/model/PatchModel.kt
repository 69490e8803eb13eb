/*
 * Gson request body that places a ResourceStates under the key add_rewards_torrid_cach_request.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PatchModel(
    @SerializedName("add_rewards_torrid_cach_request")
    val addRewardsTorridCashTequest: ResourceStates?
) {
    /**
     * No-argument constructor fills the body with a default ResourceStates instead of null.
     */
    constructor() : this(ResourceStates())
}
