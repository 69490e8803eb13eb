/*
 * Wrapper that Gson fills from the basket_response key of a JSON object.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CouponModel(
    @SerializedName("basket_response")
    val basketResponse: BasketResponseData?
)
