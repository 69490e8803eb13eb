/*
 * The top-level Gson shape of a places response: a status plus its list of results.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PlaceModel(

    @SerializedName("results")
    var placeModel: List<PlacesResults>,
    val status: String
)
