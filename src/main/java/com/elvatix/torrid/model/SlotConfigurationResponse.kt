/*
 * Holds reward and cash status texts that Gson fills from JSON, with each SerializedName mapping a
 * hyphenated key onto a camel-case property.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every string defaults to empty and tcDisplayMessage to null, so an instance built without
 * arguments has no null text.
 */
data class SlotConfigurationResponse(
    @SerializedName("customer-current-status-rewards") var customerCurrentStatusRewards: String? ="",
    @SerializedName("customer-current-status-shipping") var customerCurrentStatusShipping: String? ="",
    @SerializedName("next-reward-earn") var nextRewardEarn: String? ="",
    @SerializedName("my-torridcash-summaryDate") var myTorridcashSummaryDate: String? ="",
    @SerializedName("torridReward-redemption-period") var torridRewardRedemptionPeriod: String? ="",
    @SerializedName("my-torridcash-redemption-title") var myTorridcashRedemptionTitle: String? ="",
    var tcDisplayMessage:TCDisplayMessage?=null
)
