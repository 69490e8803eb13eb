/*
 * Holds suggestion text and format, a key from global_address_key, and nested matched integers.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("global_address_key")
    var globalAddressKey: String?,
    var text: String?,
    var matched: List<List<Int>>?,
    var format:String
)
