/*
 * Models one wishlist item that Gson reads from an add-to-wishlist reply, with its product-details
 * link, priority, visibility and quantities.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Only flash may be null; product_id is the one field that can change after parsing.
 */
data class AddItemsToWishlistResponse(
    val _v: String,
    val _type: String,
    val _resource_state: String,
    @SerializedName(value = "_flash")
    val flash: List<WishlistFlash>?,
    val id: String,
    val priority: Int,
    @SerializedName(value = "product_details_link")
    val productDetailsLink: ProductDetailsWishlistLink,
    var product_id: String,
    val public: Boolean,
    val purchased_quantity: Int,
    val quantity: Int,
    val type: String
)
