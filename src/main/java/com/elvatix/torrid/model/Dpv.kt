/*
 * Holds a set of indicator strings and a footnote list, each nullable, so Gson leaves absent JSON
 * keys as null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from the snake_case key in its annotation; footnotes uses its own property
 * name as the key.
 */
data class Dpv(
    @SerializedName("cmra_indicator") var cmraIndicator: String?,
    @SerializedName("seed_indicator") var seedIndicator: String?,
    @SerializedName("dpv_indicator") var dpvIndicator: String?,
    var footnotes: List<String>?,
    @SerializedName("vacancy_indicator") var vacancyIndicator: String?,
    @SerializedName("no_stats_indicator") var noStatsIndicator: String?,
    @SerializedName("pbsa_indicator") var pbsaIndicator: String?
)
