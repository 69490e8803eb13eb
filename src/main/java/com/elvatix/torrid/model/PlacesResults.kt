/*
 * One place result inside PlaceModel, with JSON snake_case keys mapped to camelCase names through
 * SerializedName.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Because addressComponents is an Array, the generated equals compares it by reference, not by
 * contents.
 */
data class PlacesResults(

    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    val types: java.util.ArrayList<String>,
    val geometry: Geometry? = null,
    @SerializedName("address_components")
    val addressComponents: Array<AddressComponent>,
    @SerializedName("place_id")
    val placeId: String? = null

)
