/*
 * Holds the optional type field of a search phrase suggestion.
 */
package com.elvatix.torrid.model

data class SearchPhraseSuggestionsModel(
    val _type: String?
)
