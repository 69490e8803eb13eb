/*
 * Holds a titled wishlist link whose three fields are declared non-null and read-only.
 */
package com.elvatix.torrid.model

data class ProductDetailsWishlistLink(
    val _type: String,
    val link: String,
    val title: String
)
