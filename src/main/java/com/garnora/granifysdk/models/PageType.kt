/*
 * Lists the page types, each with the lowercase description that PageIdentifier puts in URLs, and
 * finds a type from that description.
 */
package com.garnora.granifysdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class PageType(val description: String) {
    HOME("home"),
    PRODUCT("product"),
    COLLECTION("collection"),
    SEARCH("search"),
    BLOG("blog"),
    CART("cart"),
    CHECKOUT("checkout"),
    FLIGHTS("flights"),
    ACCOUNT("account"),
    LOGIN("login"),
    INFO("info"),
    GUIDE("guide"),
    VIDEO("video"),
    OTHER("other"),
    RECEIPT("receipt"),
    WISHLIST("wishlist");

    companion object {
        /**
         * Scans all constants without regard to case, so "Cart" and "CART" both give CART; an
         * unknown string gives null.
         */
        internal fun fromString(description: String): PageType? {
            return values().find { it.description.equals(description, ignoreCase = true) }
        }
    }
}
