/*
 * Holds one variation attribute entry parsed from JSON, with its name, value and orderable flag
 * mapped by Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class VariationAttributesValue(
    @SerializedName("_type") val _type: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("orderable") val orderable: Boolean?,
    @SerializedName("value") val value: String?
)
