/*
 * Holds nullable reward fields; the no-arg constructor sets empty strings and zero.
 */
package com.elvatix.torrid.model

data class RewardsList(
    var name: String?,
    var rewardId: String?,
    var value: Int?,
    var rewardType: String?
) {
    constructor():this("","", 0, "")
}
