/*
 * Groups viewport, location and location type; Gson fills locationType from the JSON key
 * location_type.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Geometry(val viewport: Viewport, val location: Location, @SerializedName("location_type") val locationType: String)
