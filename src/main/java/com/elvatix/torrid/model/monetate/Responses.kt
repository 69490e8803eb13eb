/*
 * Groups the actions for one requestId; actions starts as an empty list rather than null.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Responses(
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("actions")
    var actions: ArrayList<Actions> = ArrayList()
) : Serializable
