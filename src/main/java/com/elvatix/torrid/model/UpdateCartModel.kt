/*
 * Wraps the basket item update response under its JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UpdateCartModel(
    @SerializedName("update_basket_item_response")
    var updateBasketResponse: UpdateBasketResponse
)
