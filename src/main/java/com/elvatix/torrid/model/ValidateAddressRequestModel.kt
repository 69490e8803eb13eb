/*
 * Gson request body for address validation, where layouts and the layout format default to a fixed
 * layout name and "default".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ValidateAddressRequestModel(
    @SerializedName("country_iso")
    var countryIso: String?,
    var datasets: ArrayList<String>?,
    var components: Components?,
    var layouts: ArrayList<String>? = arrayListOf("USA2 TitleCase Retention Ln2"),
    @SerializedName("layout_format")
    var layoutFormat: String? = "default"
)
