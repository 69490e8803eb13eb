/*
 * Holds a hit's type and its master and set flags, which may be null; Serializable allows Java
 * serialization.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class ProductTypeHits(
    val _type: String?,
    val master: Boolean?,
    val set: Boolean?
):Serializable
