/*
 * Gson model of a basket response: version, type from "_type", a total and the basket list.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BasketResponse(
    val _v: String?,
    @SerializedName("_type") val type:String?,
    val total: Int?,
    val baskets: List<Baskets>?
)
