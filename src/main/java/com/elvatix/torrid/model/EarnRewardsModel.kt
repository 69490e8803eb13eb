/*
 * Pairs a mutable list of WayToEarnModel with one of RewardRedeemModel.
 */
package com.elvatix.torrid.model

data class EarnRewardsModel(
    var wayToEarnModel: ArrayList<WayToEarnModel>,
    var rewardRedeemModel: ArrayList<RewardRedeemModel>)
