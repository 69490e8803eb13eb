/*
 * Pairs the purchased and browsed item lists read from purchased_items and browsed_items; either
 * list may be null.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Personalization(
    @SerializedName("purchased_items")
    val purchasedItems : List<PurchasedItem>?,
    @SerializedName("browsed_items")
    val browsedItems : List<BrowsedItem>?
) : Serializable
