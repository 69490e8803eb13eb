/*
 * Gson model for one action in a response, bundling impression reports, a JSON payload and an item
 * list.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only items has neither a default nor a SerializedName, so Gson maps it to the key items.
 */
data class Actions(
    @SerializedName("impressionReporting")
    var impressionReporting: ArrayList<ImpressionReporting> = ArrayList(),
    @SerializedName("json") var json: Json? = Json(),
    @SerializedName("actionType") var actionType: String? = null,
    @SerializedName("actionId") var actionId: Int? = null,
    @SerializedName("isControl") var isControl: Boolean? = null,
    val items: List<Item>,
    @SerializedName("component") var component: String? = null
) : Serializable
