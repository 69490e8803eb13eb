/*
 * Holds a product hit's type, id and link as a Serializable value.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class RepresentedProductHits(
    val _type: String?,
    val id: String?,
    val link: String?
):Serializable
