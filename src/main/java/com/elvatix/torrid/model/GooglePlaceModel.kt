/*
 * Holds a place prediction; its properties keep the JSON key names verbatim, so no SerializedName
 * is needed, and placeName alone is mutable.
 */
package com.elvatix.torrid.model

data class GooglePlaceModel(
    var placeName: String? = null,
    val reference: String,
    val types: List<String>?,
    val matched_substrings: List<Matched_substrings>?,
    val terms: List<Terms>?,
    val structured_formatting: Structured_formatting?,
    val description: String?,
    val place_id: String?
)
