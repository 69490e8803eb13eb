/*
 * Gson model for a point with optional x and y doubles.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Poi(
    @SerializedName("x")
    var x: Double? = null,
    @SerializedName("y")
    var y: Double? = null
)
