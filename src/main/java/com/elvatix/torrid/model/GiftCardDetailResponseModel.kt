/*
 * Wraps the gift card balance reply that Gson reads from a hyphenated JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftCardDetailResponseModel(
    @SerializedName("get-gift-card-balance-response")
    var giftCardResponse: GiftCardResponse

) : Serializable
