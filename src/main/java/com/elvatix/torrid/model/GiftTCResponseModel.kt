/*
 * Reply to a gifting request, with all fields nullable and null unless set.
 */
package com.elvatix.torrid.model

data class GiftTCResponseModel(
    var success: Boolean? = null,
    var errorMessage: String? = null,
    var GiftRewardInBasket: Boolean? = null
)
