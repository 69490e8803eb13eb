/*
 * Has the same shape as BrowsedItem, with id, name and pairing_message read from JSON and each one
 * nullable.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PurchasedItem
    (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pairing_message")
    val pairingMessage: String?
): Serializable
