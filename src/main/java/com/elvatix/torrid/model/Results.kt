/*
 * Gson model of one geocoding-style result that maps snake_case JSON keys onto camelCase
 * properties.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Results(
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    val types: List<String>,
    val geometry: Geometry? = null,
    @SerializedName("address_components")
    val addressComponents: List<AddressComponents>,
    @SerializedName("plus_code")
    val plusCode: PlusCode? = null,
    @SerializedName("place_id")
    val placeId: String? = null
)
