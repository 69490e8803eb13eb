/*
 * Holds a response's status code and monetateId; each is null when the JSON omits it.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Meta(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("monetateId")
    var monetateId: String? = null
) : Serializable
