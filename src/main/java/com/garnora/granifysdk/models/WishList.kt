package com.garnora.granifysdk.models

import kotlinx.serialization.Serializable

/**
 * Represents a wish list.
 * 
 * @property listName The name of the wish list
 * @property items The list of wish list items
 */
@Serializable
data class WishList(
    val listName: String,
    val items: List<WishListItem>
)
