/*
 * Gson maps the _type and master JSON keys onto these two nullable fields.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("master")
    val master: Boolean?
)
