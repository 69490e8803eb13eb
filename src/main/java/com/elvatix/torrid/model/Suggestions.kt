/*
 * Holds one suggestion record read through Gson, each field bound to the snake_case JSON key named
 * on its annotation.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Suggestions(
    @SerializedName("global_address_key")
    var globalAddressKey: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("matched")
    var matched: ArrayList<String> = ArrayList(),

    @SerializedName("format")
    var format: String? = null
)
