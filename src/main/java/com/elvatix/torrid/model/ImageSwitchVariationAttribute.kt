/*
 * Serializable image entry with all-nullable fields; unlike Image, its title is a Boolean, not a
 * String.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class ImageSwitchVariationAttribute(
    val _type: String?,
    val alt: String?,
    val link: String?,
    val title: Boolean?
) : Serializable
