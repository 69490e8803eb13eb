/*
 * One item to add to the wishlist; type and product_id default to empty strings and both stay
 * mutable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddTtemsToWishlistRequest(
    var type: String = "",
    @field:SerializedName("product_id")
    var product_id: String = ""
)
