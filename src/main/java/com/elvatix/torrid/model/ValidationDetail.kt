/*
 * Holds four nullable flags that Gson reads from snake_case keys, telling whether the city, state,
 * ZIP code or street was corrected; a missing key stays null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ValidationDetail(
    @SerializedName("city_name_corrected")
    val cityNameCorrected: Boolean?,
    @SerializedName("state_corrected")
    val stateCorrected: Boolean?,
    @SerializedName("zip_code_corrected")
    val zipCodeCorrected: Boolean?,
    @SerializedName("street_corrected")
    val streetCorrected: Boolean?
)
