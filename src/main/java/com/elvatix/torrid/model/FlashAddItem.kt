/*
 * Has the same four fields as Flash, but read-only, nullable and Serializable.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class FlashAddItem(
    val _type: String?,
    val type: String?,
    val message: String?,
    val path: String?
):Serializable
