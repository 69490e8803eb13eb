/*
 * Holds the main and secondary text together with a list of matched substrings for the main text.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Only a Kotlin constructor call fills in the null defaults for secondary_text and main_text.
 */
data class Structured_formatting(
    @SerializedName("main_text_matched_substrings")
    val main_text_matched_substrings: List<Matched_substrings>?,
    val secondary_text: String? = null,
    val main_text: String? = null
)
