/*
 * Describes a reward transfer from one card, certificate or reward code to another card.
 */
package com.elvatix.torrid.model

data class GiftingTCModel(
    var fromCardNumber: String? = null,
    var fromCertNumber: String? = null,
    var fromRewardCode: String? = null,
    var toCardNumber: String? = null,
    var rewardType: String? = null
)
