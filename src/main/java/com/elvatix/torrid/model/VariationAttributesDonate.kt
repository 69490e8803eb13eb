/*
 * A variation attribute whose four fields Gson maps to identically named JSON keys; each field may
 * be null, and the class is not Serializable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class VariationAttributesDonate(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("values")
    val values: ArrayList<VariationAttributesValue>?
)
