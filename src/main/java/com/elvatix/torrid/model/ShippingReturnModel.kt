/*
 * Parsed record with version, type and c_body text. Its id and name have no annotation and match
 * JSON keys by property name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ShippingReturnModel(
    @SerializedName("_v")
    val v: String?,
    @SerializedName("_type")
    val type: String?,
    val id: String?,
    val name: String?,
    @SerializedName("c_body")
    val body: String?
)
