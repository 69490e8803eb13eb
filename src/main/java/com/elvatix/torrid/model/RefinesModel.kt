/*
 * Holds a refine key with its values, title and sort; all fields default to null.
 */
package com.elvatix.torrid.model

data class RefinesModel(
    val refine : String?= null,
    val values: List<String>? = null,
    val title : String? = null,
    val sort : String? = null,
)
