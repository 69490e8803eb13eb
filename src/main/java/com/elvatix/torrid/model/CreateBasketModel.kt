/*
 * Wrapper that Gson fills from the create_basket_response key of a JSON object.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreateBasketModel(
    @SerializedName("create_basket_response")
    val createBasketResponse: CreateBasketResponse?
)
