/*
 * Holds an offset and a length, both as non-null strings rather than numbers.
 */
package com.elvatix.torrid.model

data class Matched_substrings(
    val offset: String,
    val length: String,
)
