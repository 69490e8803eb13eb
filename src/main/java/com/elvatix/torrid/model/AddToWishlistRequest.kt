/*
 * Sends one item under add_items_to_wishlist_request, and that item starts with empty fields by
 * default.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddToWishlistRequest(
    @field:SerializedName("add_items_to_wishlist_request")
    var addItemsToWishlistRequest: AddTtemsToWishlistRequest = AddTtemsToWishlistRequest()
)
