/*
 * Holds one browsed product that Gson reads from snake_case JSON keys; any of its fields may be
 * null.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BrowsedItem(
    @SerializedName("id")
    val id : Int?,
    @SerializedName("name")
    val name : String?,
    @SerializedName("pairing_message")
    val pairingMessage : String?
) : Serializable
