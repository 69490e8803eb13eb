/*
 * Plain pair of non-null title and description strings.
 */
package com.elvatix.torrid.model

data class RewardRedeemModel(
    var title: String,
    var description: String
)
