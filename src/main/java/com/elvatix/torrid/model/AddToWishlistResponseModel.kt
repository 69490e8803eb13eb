/*
 * Gson unwraps the add_items_to_wishlist_response key into a single wishlist item record.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddToWishlistResponseModel(
    @SerializedName(value = "add_items_to_wishlist_response")
    val addItemsToWishlistResponse: AddItemsToWishlistResponse
)
