/*
 * Wraps a nullable cashRewardList for Gson, defaulting to an empty list.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class TorridCashListModel (
    @SerializedName("cashRewardList")
    val cashRewardList: List<CashList>? = arrayListOf()
)
