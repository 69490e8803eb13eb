/*
 * Holds one type-tagged string value, as listed in a VariationAttribute's values.
 */
package com.elvatix.torrid.model

data class Value(
    val _type: String,
    val value: String
)
