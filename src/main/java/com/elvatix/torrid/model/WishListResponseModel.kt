/*
 * Wraps the customer wishlist response under its snake_case JSON key for Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class WishListResponseModel(
    @SerializedName("get_customer_wishlist_response")
    var getCustomerWishlistResponse: GetCustomerWishlistResponse
)
