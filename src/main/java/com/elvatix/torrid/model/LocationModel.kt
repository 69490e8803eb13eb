/*
 * Describes one location entry; every field defaults to null, and only isSelected can change.
 */
package com.elvatix.torrid.model

data class LocationModel(
    val title: String? = null,
    val id: Int? = null,
    val distance: String? = null,
    val time: String? = null,
    val details: String? = null,
    var isSelected: Boolean? = null
)
