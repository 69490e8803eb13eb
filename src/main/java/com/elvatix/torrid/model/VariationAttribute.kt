/*
 * Groups a variation attribute's id with its type-tagged Value entries, read from "values".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class VariationAttribute(
    val _type: String,
    val id: String,
    @SerializedName("values")
    val values: List<Value>
)
