/*
 * Wraps a cart-creation reply whose basket data sits under the create_basket_response key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreateCartModel(
        @SerializedName("create_basket_response")
        val createBasketResponse: CreateCartResponse?
)
