/*
 * Gson-mapped data holder whose countryIso and maxSuggestions use snake_case JSON keys, and whose
 * location defaults to an empty string.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SearchAddressRequestModel(
    @SerializedName("country_iso")
    var countryIso: String?,
    @SerializedName("max_suggestions")
    var maxSuggestions: Int?,
    var components: Components?,
    var location: String? = "",
)
