/*
 * Mutable wishlist creation fields, each defaulting to an empty string or false.
 */
package com.elvatix.torrid.model

data class CreateWishlistRequestForSFCC(
    var type: String = "",
    var name: String = "",
    var description: String = "",
    var public: Boolean = false
)
