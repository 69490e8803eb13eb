/*
 * Holds two string fields, _type and type, for wishlist flash data.
 */
package com.elvatix.torrid.model

data class WishlistFlash(
    val _type: String,
    val type: String
)
