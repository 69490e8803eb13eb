/*
 * A Serializable variation attribute with an id, display name and list of values, all nullable.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class VariationAttributes(
    val _type: String?,
    val id: String?,
    val name: String?,
    val values: ArrayList<ValuesVariationAttributes>?,
) : Serializable
