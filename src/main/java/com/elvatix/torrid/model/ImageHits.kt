/*
 * Serializable pair of a nullable type tag and link that can travel inside serialized objects.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class ImageHits(
    val _type: String?,
    val link: String?
) : Serializable
