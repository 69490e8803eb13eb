/*
 * Carries one optional name read from the JSON key name.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Json(
    @SerializedName("name")
    var name: String? = null

) : Serializable
