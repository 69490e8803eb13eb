/*
 * Has the same nullable read-only fields as FlashAddItem, without implementing Serializable.
 */
package com.elvatix.torrid.model

data class FlashModel(
    val _type: String?,
    val type: String?,
    val message: String?,
    val path: String?,
)
