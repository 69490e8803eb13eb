/*
 * Two flags, validation failure and error, plus a type string, each bound by Gson to its
 * same-named key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GetTextUpdatesModel(

    @SerializedName("validationFailed")
    var validationFailed: Boolean,

    @SerializedName("isError")
    var isError: Boolean,

    @SerializedName("type")
    var type: String
)
