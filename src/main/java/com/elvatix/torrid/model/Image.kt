/*
 * Holds one image's type tag, alt text, link and title, all non-null.
 */
package com.elvatix.torrid.model

data class Image(
    val _type: String,
    val alt: String,
    val link: String,
    val title: String
)
