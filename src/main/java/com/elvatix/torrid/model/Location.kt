/*
 * Holds longitude and latitude as nullable strings, both defaulting to null.
 */
package com.elvatix.torrid.model

data class Location(
    val lng: String? = null,
    val lat: String? = null
)
