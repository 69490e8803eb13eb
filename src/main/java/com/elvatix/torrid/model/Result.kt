/*
 * Gson model pairing a more-results flag and a confidence string with an optional suggestion list.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Result (
    @SerializedName("more_results_available")
    var moreResultsAvailable : Boolean,
    var confidence: String?,
    var suggestions: ArrayList<Suggestion>?
)
