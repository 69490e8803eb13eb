/*
 * A serializable discount entry holding its amount and type, read from JSON with Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppliedDiscountModel(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("type")
    val type: String?
) : Serializable
